/*
 * String helpers for URLs: encodeUrlExtend encodes the quoted strings inside a JSON-like query,
 * using splitJsonParams to cut it at unescaped double quotes; normalizeUrl rebuilds a URL with
 * each query value encoded; encodeHttpPath re-encodes each path segment of an http URL. Input that
 * does not fit the expected form comes back unchanged, or as an empty string from encodeHttpPath.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class UrlUtils
{

    private static final Logger logger = new Logger(com.vv51.mvbox.util.UrlUtils.class.getName());

    public UrlUtils()
    {
    }

    public static String encodeUrlExtend(String url)
    {
        logger.info((new StringBuilder()).append("urlEncodeExtend url ").append(url).toString());
        // Only text after the first '?' is touched; a URL without one is returned as is.
        int queryIndex = url.indexOf('?');
        if (queryIndex == -1)
        {
            return url;
        }
        String base = url.substring(0, queryIndex);
        String query = url.substring(queryIndex + 1);
        // Example: the query data={"k":"v w"} splits into data={, k, :, v w and }, so indexes 1
        // and 3 hold the quoted strings.
        String parts[] = splitJsonParams(query);
        if (parts == null)
        {
            return url;
        }
        // 引号之间的奇数段为值，需要编码
        for (int j = 1; j < parts.length; j += 2)
        {
            parts[j] = StringUtils2.urlEncode(parts[j]);
        }

        // parts[0] follows the '?' as is and each later part gets its quote back, giving
        // data={"<encoded k>":"<encoded v w>"} for the example.
        StringBuilder stringbuilder = new StringBuilder((new StringBuilder()).append(base).append("?").append(parts[0]).toString());
        for (int k = 1; k < parts.length; k++)
        {
            stringbuilder.append('"');
            stringbuilder.append(parts[k]);
        }

        return stringbuilder.toString();
    }

    public static String normalizeUrl(String str)
    {
        try
        {
            // Only protocol, host, port, path and query are carried over, so any user info is lost
            // as well.
            URL url = new URL(str);
            String protocol = url.getProtocol();
            String host = url.getHost();
            int port = url.getPort();
            String path = url.getPath();
            String query = url.getQuery();
            // A url with no query is returned unchanged. Otherwise any fragment is dropped.
            if (query == null)
            {
                return str;
            }
            ArrayList keys = new ArrayList();
            ArrayList values = new ArrayList();
            // Example: a=1&b&c=x=y yields keys a, b, c with values encoded 1, null and encoded
            // x=y.
            String params[] = query.split("&");
            int paramCount = params.length;
            for (int p = 0; p < paramCount; p++)
            {
                // Split at the first "=" only, so a value keeps any "=" it holds and an empty value
                // still counts.
                String pair[] = params[p].split("=", 2);
                if (pair.length >= 1)
                {
                    keys.add(pair[0]);
                }
                // A key without "=" gets a null value, so each value stays at its key's index.
                if (pair.length >= 2)
                {
                    values.add(StringUtils2.urlEncode(pair[1]));
                } else
                {
                    values.add(null);
                }
            }

            String result = "";
            int k = 0;
            do
            {
                if (k >= keys.size())
                {
                    break;
                }
                // The first pair gets no leading '&'; a null value writes the key alone, so b
                // above comes back as just b.
                if (k == 0)
                {
                    result = (new StringBuilder()).append(result).append((String)keys.get(k)).toString();
                    if (values.get(k) != null)
                    {
                        result = (new StringBuilder()).append(result).append("=").append((String)values.get(k)).toString();
                    }
                } else
                {
                    result = (new StringBuilder()).append(result).append("&").append((String)keys.get(k)).toString();
                    if (values.get(k) != null)
                    {
                        result = (new StringBuilder()).append(result).append("=").append((String)values.get(k)).toString();
                    }
                }
                k++;
            } while (true);
            if (-1 == port)
            {
                result = (new StringBuilder()).append(protocol).append("://").append(host).append(path).append("?").append(result).toString();
                return result;
            } else
            {
                result = (new StringBuilder()).append(protocol).append("://").append(host).append(":").append(port).append(path).append("?").append(result).toString();
                return result;
            }

        }
        catch (MalformedURLException malformedurlexception)
        {
            // Text that java.net.URL cannot parse is returned unchanged.
            malformedurlexception.printStackTrace();
        }
        return str;
    }

    public static String encodeHttpPath(String str)
    {
        // Only plain http qualifies; any other scheme, https included, gives an empty string.
        if (str.startsWith("http://"))
        {
            String segments[] = str.substring("http://".length()).split("/");
            StringBuilder stringbuilder = new StringBuilder("http:/");
            int count = segments.length;
            for (int j = 0; j < count; j++)
            {
                String segment = segments[j];
                stringbuilder.append('/');
                if (j == 0)
                {
                    // The host, with its port, is not a path segment.
                    stringbuilder.append(segment);
                    continue;
                }
                try
                {
                    // Decoding first keeps encoded text from being encoded twice, and the replace
                    // turns URLEncoder's "+" for a space into %20. Example: my%20song stays
                    // my%20song, while x+y becomes x%20y.
                    segment = URLDecoder.decode(segment, "UTF-8");
                    String encoded = URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
                    stringbuilder.append(encoded);
                }
                catch (UnsupportedEncodingException unsupportedencodingexception)
                {
                    unsupportedencodingexception.printStackTrace();
                    stringbuilder.append(segment);
                }
            }

            return stringbuilder.toString();
        } else
        {
            return "";
        }
    }

    private static String[] splitJsonParams(String str)
    {
        logger.info((new StringBuilder()).append("jsonSplit str ").append(str).toString());
        // Null sends encodeUrlExtend back to returning the URL unchanged.
        if (StringUtils2.isEmpty(str))
        {
            return null;
        }
        // 记录未被反斜杠转义的引号位置
        int quotePositions[] = new int[1 + (str.length() >> 1)];
        int lastEscape = -1;
        int count = 0;
        for (int k = 0; k < str.length(); k++)
        {
            switch (str.charAt(k))
            {
            case '"':
                // A character counts as escaped when it sits right after the last escaping
                // backslash; as lastEscape starts at -1, index 0 counts as escaped. Example: in
                // a\"b"c only the quote at 4 is recorded.
                if (k != lastEscape + 1)
                {
                    quotePositions[count] = k;
                    count++;
                }
                break;

            case '\\':
                // A backslash that is itself escaped starts no new escape, so after \\ the next
                // character is unescaped.
                if (k != lastEscape + 1)
                {
                    lastEscape = k;
                }
                break;

            default:
                break;
            }
        }

        if (count == 0)
        {
            return null;
        }
        // n quotes give n + 1 parts: text before the first, between each neighbouring pair, and
        // after the last; the quotes are left out.
        String parts[] = new String[count + 1];
        parts[0] = str.substring(0, quotePositions[0]);
        int last = count - 1;
        for (int i = 0; i < last; i++)
        {
            parts[i + 1] = str.substring(1 + quotePositions[i], quotePositions[i + 1]);
        }

        parts[last + 1] = str.substring(1 + quotePositions[last]);
        return parts;
    }
}
