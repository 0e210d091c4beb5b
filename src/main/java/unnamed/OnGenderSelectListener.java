package unnamed;

/**
 * The gender picked in GenderDialog: the label shown ("男"/"女") and the value sent
 * ("male"/"female").
 */
public interface OnGenderSelectListener {
    void onSelect(String gender, String genderValue);
}
