package unnamed;

import com.blankj.utilcode.util.TimeUtils;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.mine.entity.City;
import com.live.cc.mine.entity.Height;
import com.live.cc.mine.entity.Province;
import com.live.cc.mine.entity.Weight;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EditResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Edit-profile presenter. Each save sends only the field that changed (the other edit fields
 * go as null, which the request leaves out) and tells the screen once the server took it.
 */
public class EditPresenter extends BasePresenter<EditView> {

    /**
     * Province, then its cities. The city picker shows these two columns.
     */
    private static final String[][] AREAS = {
            {"北京", "北京"},
            {"上海", "上海"},
            {"天津", "天津"},
            {"重庆", "重庆"},
            {"广东", "广州", "深圳", "珠海", "佛山", "东莞", "汕头"},
            {"浙江", "杭州", "宁波", "温州", "绍兴", "金华"},
            {"江苏", "南京", "苏州", "无锡", "常州", "南通"},
            {"山东", "济南", "青岛", "烟台", "潍坊"},
            {"河南", "郑州", "洛阳", "开封"},
            {"河北", "石家庄", "保定", "唐山"},
            {"湖北", "武汉", "宜昌", "襄阳"},
            {"湖南", "长沙", "株洲", "岳阳"},
            {"四川", "成都", "绵阳", "宜宾"},
            {"福建", "福州", "厦门", "泉州"},
            {"安徽", "合肥", "芜湖"},
            {"江西", "南昌", "九江"},
            {"陕西", "西安", "宝鸡"},
            {"辽宁", "沈阳", "大连"},
            {"吉林", "长春", "吉林"},
            {"黑龙江", "哈尔滨", "大庆"},
            {"广西", "南宁", "桂林"},
            {"云南", "昆明", "大理"},
            {"贵州", "贵阳", "遵义"},
            {"山西", "太原", "大同"},
            {"海南", "海口", "三亚"},
            {"香港", "香港"},
            {"澳门", "澳门"},
            {"台湾", "台北", "高雄"}
    };

    public EditPresenter(EditView view) {
        super(view);
    }

    @Override
    public void start() {
        ArrayList<Province> provinces = new ArrayList<>();
        ArrayList<ArrayList<City>> cities = new ArrayList<>();
        for (String[] area : AREAS) {
            provinces.add(new Province(area[0]));
            ArrayList<City> provinceCities = new ArrayList<>();
            for (int i = 1; i < area.length; i++) {
                provinceCities.add(new City(area[i]));
            }
            cities.add(provinceCities);
        }
        view.setAreaData(provinces, cities);

        ArrayList<Weight> weights = new ArrayList<>();
        for (int kg = 35; kg <= 120; kg++) {
            weights.add(new Weight(kg + "kg", String.valueOf(kg)));
        }
        ArrayList<Height> heights = new ArrayList<>();
        for (int cm = 140; cm <= 210; cm++) {
            heights.add(new Height(cm + "cm", String.valueOf(cm)));
        }
        view.setWeightHeightData(weights, heights);

        loadUserInfo();
    }

    public void loadUserInfo() {
        ApiFactory.getInstance().getEdit(new BaseEntityObserver<EditResponse>() {
            @Override
            protected void success(EditResponse response) {
                if (response != null) {
                    view.showUserInfo(response);
                }
            }
        });
    }

    /**
     * Uploads the (cropped) avatar to COS, then saves its URL as the avatar.
     */
    public void uploadAvatar(List<LocalMedia> media) {
        // CosManager empties the list it is given, so it gets a copy.
        CosManager.getInstance().upload(new ArrayList<>(media), new UploadCallback() {
            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String url) {
                save(url, null, null, null, () -> view.onAvatarUploaded(url));
            }

            @Override
            public void error() {
            }

            @Override
            public void completed() {
                view.dismissLoading();
            }
        });
    }

    /**
     * @param gender      the label shown ("男"/"女")
     * @param genderValue the value sent ("male"/"female")
     */
    public void saveGender(String gender, String genderValue) {
        save(null, genderValue, null, null, () -> view.onGenderSaved(gender));
    }

    public void saveHeight(String heightStr, String value) {
        save(null, null, null, value, () -> view.onHeightSaved(heightStr));
    }

    public void saveWeight(String weightStr, String value) {
        save(null, null, value, null, () -> view.onWeightSaved(weightStr));
    }

    /**
     * Saves the birthday (yyyy-MM-dd) with the constellation worked out from it.
     */
    public void saveBirthday(Date date) {
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        String constellation = TimeUtils.getZodiac(date);
        ApiFactory.getInstance().edit(null, null, null, birthday, constellation, null, null, null,
                null, null, null, null, new BaseObserver() {
                    @Override
                    protected void success() {
                        view.onBirthdaySaved(birthday, constellation);
                    }
                });
    }

    public void saveCity(String province, String city) {
        ApiFactory.getInstance().edit(null, null, null, null, null, city, null, null,
                province, null, null, null, new BaseObserver() {
                    @Override
                    protected void success() {
                        view.onCitySaved(province, city);
                    }
                });
    }

    private void save(String avatar, String gender, String weight, String height, Runnable onSaved) {
        ApiFactory.getInstance().edit(null, avatar, gender, null, null, null, null, null,
                null, null, weight, height, new BaseObserver() {
                    @Override
                    protected void success() {
                        onSaved.run();
                    }
                });
    }
}
