/*
 * One source entry for Zip4JUtils.zipFile: a path and whether to add it as a folder or as a single
 * file; zipFile itself never reads fileName.
 */
package com.rensalia.sdzipfile.Bean;

public class ZipFileBean {
    private String fileName;
    private String filePath;
    private boolean isFolder;

    public ZipFileBean(String fileName, String filePath, boolean isFolder) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.isFolder = isFolder;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isFolder() {
        return isFolder;
    }
}
