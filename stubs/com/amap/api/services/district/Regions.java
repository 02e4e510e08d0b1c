// Part of the stand-in for the AMap search SDK (not served): the small built-in region table that
// the district and geocode stand-ins search. Rows: adcode, name, centre latitude and longitude.
// The level follows the adcode: 100000 country, xx0000 province, xxxx00 city, else district.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Regions {
    private static final String[] ROWS = {
            "100000 中国 39.904989 116.405285",
            "110000 北京市 39.904989 116.405285", "110100 北京市 39.904989 116.405285",
            "110101 东城区 39.917544 116.418757", "110105 朝阳区 39.921489 116.486409",
            "110108 海淀区 39.956074 116.310316",
            "310000 上海市 31.231706 121.472644", "310100 上海市 31.231706 121.472644",
            "310101 黄浦区 31.222771 121.490317", "310115 浦东新区 31.245944 121.567706",
            "330000 浙江省 30.287459 120.153576", "330100 杭州市 30.287459 120.153576",
            "330102 上城区 30.242081 120.171465", "330106 西湖区 30.272934 120.147376",
            "440000 广东省 23.125178 113.280637", "440100 广州市 23.125178 113.280637",
            "440104 越秀区 23.125624 113.280714", "440106 天河区 23.135589 113.335367",
            "440300 深圳市 22.547000 114.085947", "440304 福田区 22.541009 114.050960",
            "440305 南山区 22.531221 113.929430"};
    static final List<DistrictItem> ALL = new ArrayList<>();

    static {
        for (String row : ROWS) {
            String[] f = row.split(" ");
            int code = Integer.parseInt(f[0]);
            DistrictItem d = new DistrictItem();
            d.setAdcode(f[0]);
            d.setName(f[1]);
            d.setLevel(code == 100000 ? "country" : code % 10000 == 0 ? "province" : code % 100 == 0 ? "city" : "district");
            d.center = new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3]));
            DistrictItem parent = parent(d);
            if (parent != null) parent.getSubDistrict().add(d);
            ALL.add(d);
        }
    }

    private static DistrictItem parent(DistrictItem d) {
        int code = Integer.parseInt(d.getAdcode());
        int p = code == 100000 ? 0 : code % 10000 == 0 ? 100000 : code % 100 == 0 ? code / 10000 * 10000 : code / 100 * 100;
        for (DistrictItem i : ALL) if (Integer.parseInt(i.getAdcode()) == p) return i;
        return null;
    }

    /** The items named keyword, at the given level when one is given. */
    static List<DistrictItem> find(String keyword, String level) {
        List<DistrictItem> found = new ArrayList<>();
        for (DistrictItem d : ALL)
            if (d.getName().equals(keyword) && (level == null || level.isEmpty() || level.equalsIgnoreCase(d.getLevel()))) found.add(d);
        return found;
    }

    /** The most detailed region named in the address (full name, or without its last character), or null. */
    public static DistrictItem locate(String address) {
        DistrictItem best = null;
        for (DistrictItem d : ALL) {
            String n = d.getName();
            if (d.getLevel().equals("country") || !(address.contains(n) || n.length() > 2 && address.contains(n.substring(0, n.length() - 1))))
                continue;
            if (best == null || depth(d) > depth(best)) best = d;
        }
        return best;
    }

    /** The district whose centre is nearest to the point. */
    public static DistrictItem nearest(LatLonPoint p) {
        DistrictItem best = null;
        double min = Double.MAX_VALUE;
        for (DistrictItem d : ALL) {
            double dy = d.getCenter().getLatitude() - p.getLatitude();
            double dx = (d.getCenter().getLongitude() - p.getLongitude()) * Math.cos(Math.toRadians(p.getLatitude()));
            if (d.getLevel().equals("district") && dx * dx + dy * dy < min) {
                min = dx * dx + dy * dy;
                best = d;
            }
        }
        return best;
    }

    /** Province to region names joined, e.g. 广东省深圳市南山区; a city named like its province is said once. */
    public static String address(DistrictItem d) {
        String s = "";
        for (DistrictItem i = d; i != null && !i.getLevel().equals("country"); i = parent(i))
            if (!s.startsWith(i.getName())) s = i.getName() + s;
        return s;
    }

    private static int depth(DistrictItem d) {
        return d.getAdcode().endsWith("0000") ? 1 : d.getAdcode().endsWith("00") ? 2 : 3;
    }
}
