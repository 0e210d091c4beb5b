package unnamed;

import com.live.cc.mine.entity.City;
import com.live.cc.mine.entity.Height;
import com.live.cc.mine.entity.Province;
import com.live.cc.mine.entity.Weight;
import com.live.cc.net.response.EditResponse;

import java.util.ArrayList;

/**
 * The edit-profile screen as EditPresenter drives it.
 */
public interface EditView {
    void setAreaData(ArrayList<Province> provinces, ArrayList<ArrayList<City>> cities);

    void setWeightHeightData(ArrayList<Weight> weights, ArrayList<Height> heights);

    void showUserInfo(EditResponse response);

    void onAvatarUploaded(String url);

    void onGenderSaved(String gender);

    void onBirthdaySaved(String birthday, String constellation);

    void onCitySaved(String province, String city);

    void onHeightSaved(String heightStr);

    void onWeightSaved(String weightStr);

    void showLoading();

    void dismissLoading();
}
