/*
 * Thin wrapper over Apache HttpClient's MultipartEntityBuilder: callers add parts in the order
 * they should appear, then call buildEntity to get the multipart HttpEntity.
 */
package com.vv51.mvbox.net;

import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class MultipartBuilder {
    private MultipartEntityBuilder builder = null;

    public MultipartBuilder() {
        builder = MultipartEntityBuilder.create();
    }

    public HttpEntity buildEntity() {
        return builder.build();
    }

    public void addFile(String name, File file) {
        builder.addBinaryBody(name, file);
    }

    public void addStream(String name, InputStream input, ContentType contentType, String fileName) {
        builder.addBinaryBody(name, input, contentType, fileName);
    }

    public void addText(String name, String value) {
        // Text values are URL-encoded by StringUtils2 before they are added, unlike the binary
        // parts, so a receiver sees the encoded form.
        builder.addTextBody(name, StringUtils2.urlEncode(value));
    }

    public void addBytes(String name, byte[] bytes, ContentType contentType, String fileName) {
        builder.addBinaryBody(name, bytes, contentType, fileName);
    }
}
