/*
 * Parsed form of a mode-3 ConfigTemplate: its prefix text and the ordered names that values bind
 * to.
 */
package com.vv51.mvbox.config;

import java.util.ArrayList;
import java.util.List;

class TemplateParams {

    final ConfigTemplate owner;

    TemplateParams(ConfigTemplate owner) {
        this.owner = owner;
        this.names = new ArrayList<String>();
    }

    public String prefix;    // 前缀

    public final List<String> names; // 发送时对应的url参数名

}
