/*
 * Parses a simple INI-style text file into named sections of key/value pairs, keeping file order.
 * The File constructor reads the file at once: parseLines starts a new Section at each line that
 * is wholly [name] and stores key=value lines in the most recent section. getSection then looks
 * sections up by name. The no-argument constructor leaves the section map empty.
 */
package com.pelvalix.wlkt.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class IniConfig {

    private String title;
    private String encoding;
    private Map<String, Section> sections;
    private File file;

    /**
     * 无参构造函数
     */
    public IniConfig() {
        this.title = null;
        this.encoding = "UTF-8";
        this.sections = new LinkedHashMap<String, IniConfig.Section>();
        this.file = null;
    }

    /**
     * 有参构造函数
     *
     * @param file
     */
    public IniConfig(File file) {
        this.title = null;
        this.encoding = "UTF-8";
        this.sections = new LinkedHashMap<String, IniConfig.Section>();
        this.file = file;
        this.loadFile(file);
    }

    /**
     * Returns null for a name that was never read, including every name when the file failed to
     * open.
     */
    public Section getSection(String tag) {
        return this.sections.get(tag);
    }

    /**
     * 读取ini文件中的数据
     *
     * @param file
     */
    private void loadFile(File file) {
        BufferedReader reader;
        try {
            // A missing file is printed and leaves sections empty. On success parseLines closes
            // the reader.
            reader = new BufferedReader(new FileReader(file));
            parseLines(reader);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 逐行解析：[名称]开始一个节，key=value写入当前节
     */
    private void parseLines(BufferedReader bufferedReader) {
        Section section = null;
        String data = null;
        // The match runs on the untrimmed line, so a header with leading or trailing spaces is not
        // a header. It then falls to the key=value branch and is ignored there.
        Pattern sectionPattern = Pattern.compile("^\\[.*\\]$");

        try {
            while ((data = bufferedReader.readLine()) != null) {
                if (sectionPattern.matcher(data).matches())
                {
                    String tmp = data.trim();
                    section = new Section();
                    section.sectionName = tmp.substring(1, tmp.length() - 1);
                    // A repeated section name replaces the earlier Section. The LinkedHashMap
                    // keeps that name at its first position.
                    this.sections.put(section.sectionName,section);
                } else {
                    // Splits on every '=': a=b stores a -> b, but a=b=c gives three parts and a=
                    // gives one, so both are dropped. Keys and values are not trimmed. Pairs
                    // before the first header are ignored because section is still null.
                    String[] datas = data.split("=");
                    if (datas.length == 2
                            && section != null) {
                        section.setValue(datas[0], datas[1]);
                    }
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 内部类
     */
    public static class Section implements Serializable {
        private String sectionName;
        private Map<String, Object> values;

        public Section() {
            this.values = new LinkedHashMap<String, Object>();
        }

        public void setValue(String key, Object value) {
            this.values.put(key, value);
        }

        public Object getValue(String key) {
            return this.values.get(key);
        }
    }
}
