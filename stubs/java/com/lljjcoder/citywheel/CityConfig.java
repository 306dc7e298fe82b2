// Stand-in for the com.lljjcoder city picker's CityConfig, which no registry here serves: it keeps
// the title, the button texts and the starting province, city and district; the other builder
// setters only return the builder.
package com.lljjcoder.citywheel;

public class CityConfig {
    private final String title;
    private final String confirmText;
    private final String cancelText;
    private final String province;
    private final String city;
    private final String district;

    /** The wheels shown; only the province-city-district set exists here. */
    public enum WheelType {
        PRO_CITY_DIS
    }

    private CityConfig(Builder builder) {
        title = builder.title;
        confirmText = builder.confirmText;
        cancelText = builder.cancelText;
        province = builder.province;
        city = builder.city;
        district = builder.district;
    }

    public String getTitle() {
        return title;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public static class Builder {
        private String title = "";
        private String confirmText = "确定";
        private String cancelText = "取消";
        private String province;
        private String city;
        private String district;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * The library's Builder keeps this size and the colour, cyclic, shadow, line and
         * visible-count options below for the picker's look. Here each argument is dropped.
         */
        public Builder titleTextSize(int size) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder confirmTextSize(int size) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder cancelTextSize(int size) {
            return this;
        }

        /**
         * The type is dropped here, so it changes nothing. In the library it chooses how many of
         * the three wheels appear.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder showBackground(boolean show) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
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

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
