// Small working replacement for yancy ImageSelector: picker settings built by ImageConfig.Builder.
package com.yancy.imageselector;

public class ImageConfig {
    private final ImageLoader loader;
    private final int steepToolBarColor, titleBgColor, titleSubmitTextColor, titleTextColor;
    private final boolean mutiSelect, crop;
    private final int maxSize;
    private final String filePath;
    private final int requestCode;

    private ImageConfig(Builder b) {
        loader = b.loader;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
        mutiSelect = b.mutiSelect;
        crop = b.crop;
        maxSize = b.maxSize;
        filePath = b.filePath;
        requestCode = b.requestCode;
    }

    /**
     * Only requestCode is read, by this stub's ImageSelector.open; the colours, selection mode,
     * size limit, crop and path are kept but never used, while the library's picker applies them.
     */
    public int getRequestCode() { return requestCode; }

    public static class Builder {
        private final ImageLoader loader;
        private int steepToolBarColor, titleBgColor, titleSubmitTextColor, titleTextColor;
        private boolean mutiSelect = true, crop;
        private int maxSize = 9;
        private String filePath = "/temp/pictures";
        private int requestCode = ImageSelector.IMAGE_REQUEST_CODE;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) { steepToolBarColor = color; return this; }
        public Builder titleBgColor(int color) { titleBgColor = color; return this; }
        public Builder titleSubmitTextColor(int color) { titleSubmitTextColor = color; return this; }
        public Builder titleTextColor(int color) { titleTextColor = color; return this; }
        public Builder singleSelect() { mutiSelect = false; return this; }
        public Builder mutiSelect() { mutiSelect = true; return this; }
        public Builder mutiSelectMaxSize(int size) { maxSize = size; return this; }
        public Builder crop() { crop = true; return this; }
        public Builder filePath(String path) { filePath = path; return this; }
        public Builder requestCode(int code) { requestCode = code; return this; }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
