package com.ralvovel.xwallet.bean;

/**
 * Result of a file upload: the stored file name. image and value are filled in before the result
 * is handed back to a web page.
 */
public class UpDataFileInfoBean {
    private String fileName;
    private String image;
    private String value;

    public String getFileName() {
        return fileName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
