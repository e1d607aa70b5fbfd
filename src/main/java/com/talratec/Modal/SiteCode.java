package com.talratec.Modal;

/**
 * One site, shown by its name.
 */
public class SiteCode {
    private String site_name;

    public String getSite_name() {
        return site_name;
    }
}
