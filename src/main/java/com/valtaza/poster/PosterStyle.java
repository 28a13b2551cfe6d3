/*
 * A plain holder that Gson fills by field name from the JSON array; it has only getters.
 * DataProvider keeps a style when its slot list is as long as the photo count, so every entry
 * needs subViewInfo and imageViewInfo present for that filter to run.
 */
package com.valtaza.poster;

import java.util.List;

/**
 * One poster style as read by Gson from assets/poster_style.json. Points are "{x,y}" in the
 * background image's pixels.
 */
public class PosterStyle {
    private String showImage;
    private String backgroundImage;
    private String maskImage;
    private SubViewInfoBean subViewInfo;

    public String getShowImage() {
        return showImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public SubViewInfoBean getSubViewInfo() {
        return subViewInfo;
    }

    public static class SubViewInfoBean {
        /**
         * Holds one entry per photo slot, so its size is the style's photo count.
         */
        private List<ImageViewInfoBean> imageViewInfo;

        public List<ImageViewInfoBean> getImageViewInfo() {
            return imageViewInfo;
        }

        public static class ImageViewInfoBean {
            private int aboveMask;
            private List<String> pointArray;

            public int getAboveMask() {
                return aboveMask;
            }

            public List<String> getPointArray() {
                return pointArray;
            }
        }
    }
}
