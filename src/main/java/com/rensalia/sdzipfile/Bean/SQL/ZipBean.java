/*
 * Immutable row of the zip table, built by ZipBeanSqlUtil.searchAll; size and time are ready-made
 * display strings.
 */
package com.rensalia.sdzipfile.Bean.SQL;

/**
 * 压缩记录
 */
public class ZipBean {
    private Long id;
    private String path;
    private String name;
    private String size;
    private String time;

    public ZipBean(Long id, String path, String name, String size, String time) {
        // The database _id; ZipBeanSqlUtil.add does not read it, so it may be null before an
        // insert.
        this.id = id;
        this.path = path;
        this.name = name;
        this.size = size;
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

    public String getTime() {
        return time;
    }
}
