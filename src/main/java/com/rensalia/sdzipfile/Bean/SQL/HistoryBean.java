/*
 * Immutable row of the history table, built by HistoryBeanSqlUtil.searchAll. Size and time are
 * kept as ready-made display strings, not as numbers.
 */
package com.rensalia.sdzipfile.Bean.SQL;

/**
 * 解压记录
 */
public class HistoryBean {
    private Long id;
    private String path;
    private String name;
    private String size;
    private String folderPath;
    private String time;

    public HistoryBean(Long id, String path, String name, String size, String folderPath, String time) {
        // The database _id; add does not read it, so a bean built just for inserting can carry
        // null here.
        this.id = id;
        this.path = path;
        this.name = name;
        this.size = size;
        this.folderPath = folderPath;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getTime() {
        return time;
    }
}
