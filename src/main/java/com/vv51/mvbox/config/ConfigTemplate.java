/*
 * Holds one configuration entry in one of three modes: mode 2 carries only a type code, mode 1 a
 * fixed string, and mode 3 a template whose text after parameter= lists names in braces. format
 * returns the fixed template for every mode but 3. For mode 3 it binds values to the parsed names
 * through the shared ResultHelper, appends the JSON to the prefix and passes the result through
 * UrlUtils.encodeUrlExtend. Only the two-argument constructor and setTemplate parse the template.
 */
package com.vv51.mvbox.config;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.UrlUtils;

import java.util.List;

public class ConfigTemplate {

    private static final Logger log = new Logger(ConfigTemplate.class.getName());

    /**
     * Shared by every instance. setBuilder must run before format is called on a mode-3 template,
     * because buildText calls the builder directly.
     */
    private static ResultHelper builder = null;

    public static void setBuilder(ResultHelper builder) {
        ConfigTemplate.builder = builder;
    }

    // 类型
    private int typeCode = 0;

    // 模板
    private String template = "";

    // 模式
    private int mode = 0;

    // 参数
    private TemplateParams params = null;

    public ConfigTemplate(int typeCode) {
        this.typeCode = typeCode;
        this.mode = 2;
    }

    public ConfigTemplate(String template) {
        this.template = template;
        this.mode = 1;
    }

    public ConfigTemplate(String template, int mode) {
        this.template = template;
        this.mode = mode;
        parseTemplate();
    }

    /**
     * Pairs names and values by position up to the shorter list: names uid and page with values
     * [7] bind only uid, and extra values are ignored.
     */
    private String buildText(List<Object> values) {
        List<String> names = params.names;
        int min = Math.min(names.size(), values.size());
        for (int i = 0; i < min; i++) {
            builder.putThreadJsonValue(names.get(i), values.get(i));
        }
        return builder.getThreadJsonString(true);
    }

    /**
     * For {uid,page} the comma at index 4 yields uid. The last name then runs up to the final
     * character, which is dropped as the closing brace, yielding page. Text that does not start
     * with { adds no names.
     */
    private void parseParams(String command) {
        if (command.charAt(0) == '{') {
            int start = 1;
            while (true) {
                int stop = command.indexOf(',', start);
                if (stop == -1) {
                    String name = command.substring(start, command.length() - 1);
                    params.names.add(name);
                    break;
                }
                String name = command.substring(start, stop);
                params.names.add(name);
                start = stop + 1;
            }
        }
    }

    private void parseTemplate() {
        if (mode == 3) {
            params = new TemplateParams(this);
            int index = template.indexOf("parameter=");
            if (index != -1) {
                // Adding 10, the length of parameter=, keeps that marker at the end of the prefix.
                index += 10;
                params.prefix = template.substring(0, index);
                parseParams(template.substring(index));
            }
        }
    }

    public int getTypeCode() {
        return typeCode;
    }

    public synchronized String format(List<Object> values) {
        if (mode != 3) {
            return template;
        }
        return UrlUtils.encodeUrlExtend(params.prefix + buildText(values));
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * In mode 3 reparsing builds a fresh TemplateParams, so names from the old template do not
     * carry over.
     */
    public void setTemplate(String template) {
        this.template = template;
        parseTemplate();
    }

    public String getTemplate() {
        return template;
    }

    public int getMode() {
        return mode;
    }
}
