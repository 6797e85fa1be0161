/*
 * Name and path of one picture as Gson fills them from a reply. Both stay null when the reply
 * omits them.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * A product attachment picture (InvestProjectDetailDatas fileList / blurryFileList).
 */
public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
