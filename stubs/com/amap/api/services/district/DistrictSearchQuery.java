// Stand-in for the AMap search SDK's DistrictSearchQuery (not served): a region name and its level
// (country, province, city, district); the page is ignored, as the table fits in one.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    final String keyword;
    final String level;

    public DistrictSearchQuery(String keyword, String level, int page) {
        this.keyword = keyword;
        this.level = level;
    }
}
