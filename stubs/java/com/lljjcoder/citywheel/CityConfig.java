/*
 * Small working replacement of the lljjcoder city picker (citypickerview 4.x, com.lljjcoder) written for
 * this project from its callers: user/AddAddressActivity, user/AddCardActivity.
 */
package com.lljjcoder.citywheel;

/**
 * How the picker looks and where it starts. Built with {@link Builder}.
 */
public class CityConfig {
    /** Which lists the picker shows: province only, province and city, or all three. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final Builder b;

    private CityConfig(Builder builder) {
        b = builder;
    }

    public String getTitle() {
        return b.title;
    }

    public int getTitleTextSize() {
        return b.titleTextSize;
    }

    public String getTitleTextColor() {
        return b.titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return b.titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return b.confirmTextColor;
    }

    public int getConfirmTextSize() {
        return b.confirmTextSize;
    }

    public String getCancelTextColor() {
        return b.cancelTextColor;
    }

    public int getCancelTextSize() {
        return b.cancelTextSize;
    }

    public WheelType getWheelType() {
        return b.wheelType;
    }

    public boolean isShowBackground() {
        return b.showBackground;
    }

    public String getDefaultProvinceName() {
        return b.province;
    }

    public String getDefaultCityName() {
        return b.city;
    }

    public String getDefaultDistrict() {
        return b.district;
    }

    public boolean isProvinceCyclic() {
        return b.provinceCyclic;
    }

    public boolean isCityCyclic() {
        return b.cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return b.districtCyclic;
    }

    public String getLineColor() {
        return b.lineColor;
    }

    public int getLineHeigh() {
        return b.lineHeigh;
    }

    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String titleTextColor = "#585858";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#000000";
        private int cancelTextSize = 16;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean showBackground = true;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private String lineColor = "#C7C7C7";
        private int lineHeigh = 3;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder confirTextColor(String confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder confirmTextSize(int confirmTextSize) {
            this.confirmTextSize = confirmTextSize;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder cancelTextSize(int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        /** Dims the screen behind the picker. */
        public Builder showBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        /** Sizes the library's drawn wheel; the number pickers here have their own fixed look. */
        public Builder visibleItemsCount(int visibleItems) {
            return this;
        }

        /** Shades the library's drawn wheel; the number pickers here have their own fixed look. */
        public Builder drawShadows(boolean drawShadows) {
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        /** Colour of the line between the title bar and the lists. */
        public Builder setLineColor(String lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        /** Height in px of the line between the title bar and the lists. */
        public Builder setLineHeigh(int lineHeigh) {
            this.lineHeigh = lineHeigh;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
