package com.syvolin.locationlibrary;

public class SearchLocationBean {
    public static class DataBean {
        private String title;
        private String address;
        private double _distance;
        private LocationBean location;

        public DataBean(String title, String address, double lng, double lat, double distance) {
            this.title = title;
            this.address = address;
            this.location = new LocationBean(lng, lat);
            this._distance = distance;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        // Metres from the point the search was made around.
        public double get_distance() {
            return _distance;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {
            private double lng;
            private double lat;

            public LocationBean(double lng, double lat) {
                this.lng = lng;
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public double getLat() {
                return lat;
            }
        }
    }
}
