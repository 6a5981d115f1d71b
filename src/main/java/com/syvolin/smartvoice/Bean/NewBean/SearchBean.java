package com.syvolin.smartvoice.Bean.NewBean;

import java.util.List;

/**
 * The music search answer (Gson): abslist holds the songs found.
 */
public class SearchBean {
    private List<AbslistBean> abslist;

    public List<AbslistBean> getAbslist() {
        return abslist;
    }

    public static class AbslistBean {
        private String MUSICRID;
        private String NAME;
        private String ARTIST;

        public String getMUSICRID() {
            return MUSICRID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getARTIST() {
            return ARTIST;
        }
    }
}
