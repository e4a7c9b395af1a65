// Stand-in for CityPicker (com.lljjcoder): only what this app calls.
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the province / city / area names that ProvinceActivity lists. loadProData has to run
 * before ProvinceActivity opens.
 */
public class CityListLoader {

    /** One province a line: "province|city:area,area,...;city:area,...". */
    private static final String[] PRO_DATA = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区",
            "上海市|上海市:黄浦区,徐汇区,静安区,长宁区,浦东新区",
            "广东省|广州市:天河区,越秀区,海珠区,白云区;深圳市:福田区,罗湖区,南山区,宝安区;珠海市:香洲区,斗门区,金湾区",
            "浙江省|杭州市:上城区,拱墅区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区;温州市:鹿城区,龙湾区,瓯海区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区,建邺区;苏州市:姑苏区,吴中区,相城区,虎丘区;无锡市:梁溪区,锡山区,滨湖区",
            "四川省|成都市:锦江区,青羊区,金牛区,武侯区;绵阳市:涪城区,游仙区,安州区",
            "湖北省|武汉市:江岸区,江汉区,武昌区,洪山区;宜昌市:西陵区,伍家岗区,点军区",
    };

    private static final CityListLoader INSTANCE = new CityListLoader();

    private final Map<String, Map<String, List<String>>> proData = new LinkedHashMap<>();

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    public void loadProData(Context context) {
        proData.clear();
        for (String line : PRO_DATA) {
            String[] provinceAndCities = line.split("\\|");
            Map<String, List<String>> cities = new LinkedHashMap<>();
            for (String city : provinceAndCities[1].split(";")) {
                String[] cityAndAreas = city.split(":");
                cities.put(cityAndAreas[0], new ArrayList<>(Arrays.asList(cityAndAreas[1].split(","))));
            }
            proData.put(provinceAndCities[0], cities);
        }
    }

    /** Province name -> city name -> area names, in list order. */
    public Map<String, Map<String, List<String>>> getProData() {
        return proData;
    }
}
