/*
 * Bottom-anchored dialog that switches between a beauty-tuning panel and a filter panel and
 * applies each choice straight to the ZegoLiveRoom held by ZGManager. onCreate fetches that room
 * and turns beautifying on before onCreateView builds the layout. bindViews then wires every
 * button and seek bar to this same instance. Button taps go through onClick and slider moves
 * through onProgressChanged; both switch on the view id and call the room at once, storing nothing
 * in the dialog itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.live.cc.R;
import com.live.cc.manager.zego.ZGManager;
import com.zego.zegoliveroom.ZegoLiveRoom;

public class BeautySettingDialog extends BaseDialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Tab buttons: tapping one shows its panel and hides the other.
     */
    ImageView beautySetButton;
    ImageView filterButton;
    LinearLayout beautyPanel;
    LinearLayout filterPanel;
    SeekBar whitenSeekBar;
    SeekBar sharpenSeekBar;
    SeekBar samplingSeekBar;
    SeekBar buffSeekBar;

    ImageView noFilterButton;
    ImageView conciseFilterButton;
    ImageView blackFilterButton;
    ImageView oldFilterButton;
    ImageView gothicFilterButton;
    ImageView sharpeFilterButton;
    ImageView elegantFilterButton;
    ImageView redMineFilterButton;
    ImageView limeFilterButton;
    ImageView romanticFilterButton;
    ImageView haloFilterButton;
    ImageView blueFilterButton;
    ImageView dreamFilterButton;
    ImageView darknessFilterButton;

    /**
     * Shared room from ZGManager, assigned in onCreate. The click and slider handlers use it
     * directly, so they depend on onCreate having run first.
     */
    ZegoLiveRoom zegoLiveRoom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the CustomDialog theme. setStyle only takes effect when called before the dialog
        // is created, which is why it sits in onCreate.
        setStyle(0, R.style.CustomDialog);

        zegoLiveRoom = ZGManager.getInstance().getZegoLiveRoom();
        /* 开启美颜 */
        zegoLiveRoom.enableBeautifying(13);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside dismisses the dialog; nothing here resets the values already sent to the
        // room.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_bueaty_setting, container, false);
        bindViews(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // shown in the bottom of screen, the width is match_parent
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The 350 dp height is converted to pixels for the current screen density.
        attributes.height = DensityHelper.dpToPx(350f);
        // Zero dim leaves the content behind the dialog fully visible.
        attributes.dimAmount = 0.0f;
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        dialogWindow.setAttributes(attributes);
        // Set again after setAttributes, fixing the window at the stored screen width and the same
        // 350 dp height.
        dialogWindow.setLayout(Constants.screenWidth, DensityHelper.dpToPx(350f));
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    private void bindViews(View view) {
        beautySetButton = view.findViewById(R.id.img_beauty_set);
        filterButton = view.findViewById(R.id.img_filter);
        beautyPanel = view.findViewById(R.id.lin_beauty_set);
        filterPanel = view.findViewById(R.id.lin_filter);
        buffSeekBar = view.findViewById(R.id.seek_buff);
        samplingSeekBar = view.findViewById(R.id.seek_sampling);
        sharpenSeekBar = view.findViewById(R.id.seek_sharpen);
        whitenSeekBar = view.findViewById(R.id.seek_whiten);
        noFilterButton = view.findViewById(R.id.img_filter_none);
        conciseFilterButton = view.findViewById(R.id.img_filter_concise);
        blackFilterButton = view.findViewById(R.id.img_filter_black);
        oldFilterButton = view.findViewById(R.id.img_filter_old);
        gothicFilterButton = view.findViewById(R.id.img_filter_gothic);
        haloFilterButton = view.findViewById(R.id.img_filter_halo);
        blueFilterButton = view.findViewById(R.id.img_filter_blue);
        dreamFilterButton = view.findViewById(R.id.img_filter_dream);
        darknessFilterButton = view.findViewById(R.id.img_filter_darkness);
        sharpeFilterButton = view.findViewById(R.id.img_filter_sharpe);
        elegantFilterButton = view.findViewById(R.id.img_filter_elegant);
        redMineFilterButton = view.findViewById(R.id.img_filter_red_mine);
        limeFilterButton = view.findViewById(R.id.img_filter_lime);
        romanticFilterButton = view.findViewById(R.id.img_filter_romantic);

        // set listener
        noFilterButton.setOnClickListener(this);
        conciseFilterButton.setOnClickListener(this);
        blackFilterButton.setOnClickListener(this);
        oldFilterButton.setOnClickListener(this);
        gothicFilterButton.setOnClickListener(this);
        haloFilterButton.setOnClickListener(this);
        blueFilterButton.setOnClickListener(this);
        dreamFilterButton.setOnClickListener(this);
        darknessFilterButton.setOnClickListener(this);
        sharpeFilterButton.setOnClickListener(this);
        elegantFilterButton.setOnClickListener(this);
        redMineFilterButton.setOnClickListener(this);
        limeFilterButton.setOnClickListener(this);
        romanticFilterButton.setOnClickListener(this);

        beautySetButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);


        // set max
        whitenSeekBar.setMax(10);
        samplingSeekBar.setMax(16);
        sharpenSeekBar.setMax(20);
        buffSeekBar.setMax(16);
        // set listener
        buffSeekBar.setOnSeekBarChangeListener(this);
        samplingSeekBar.setOnSeekBarChangeListener(this);
        sharpenSeekBar.setOnSeekBarChangeListener(this);
        whitenSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Each filter button maps to one fixed integer, from 0 for none to 13 for darkness, and is
        // passed to setFilter as soon as it is tapped. The two tab ids only swap panel visibility,
        // and any other id is ignored.
        switch (viewId) {
            case R.id.img_beauty_set:
                filterPanel.setVisibility(View.GONE);
                beautyPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.img_filter:
                filterPanel.setVisibility(View.VISIBLE);
                beautyPanel.setVisibility(View.GONE);
                break;
            case R.id.img_filter_black:
                zegoLiveRoom.setFilter(2);
                break;
            case R.id.img_filter_old:
                zegoLiveRoom.setFilter(3);
                break;
            case R.id.img_filter_gothic:
                zegoLiveRoom.setFilter(4);
                break;
            case R.id.img_filter_sharpe:
                zegoLiveRoom.setFilter(5);
                break;
            case R.id.img_filter_elegant:
                zegoLiveRoom.setFilter(6);
                break;
            case R.id.img_filter_red_mine:
                zegoLiveRoom.setFilter(7);
                break;
            case R.id.img_filter_lime:
                zegoLiveRoom.setFilter(8);
                break;
            case R.id.img_filter_romantic:
                zegoLiveRoom.setFilter(9);
                break;
            case R.id.img_filter_halo:
                zegoLiveRoom.setFilter(10);
                break;
            case R.id.img_filter_blue:
                zegoLiveRoom.setFilter(11);
                break;
            case R.id.img_filter_dream:
                zegoLiveRoom.setFilter(12);
                break;
            case R.id.img_filter_darkness:
                zegoLiveRoom.setFilter(13);
                break;
            case R.id.img_filter_concise:
                zegoLiveRoom.setFilter(1);
                break;
            case R.id.img_filter_none:
                zegoLiveRoom.setFilter(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, whether from the user or from code, since fromUser is
        // not checked. The value goes to the room on each step of a drag, not only when the drag
        // stops.
        switch (seekBar.getId()) {
            case R.id.seek_buff:
                zegoLiveRoom.setPolishStep(progress);
                break;
            case R.id.seek_sampling:
                zegoLiveRoom.setPolishFactor(progress);
                break;
            case R.id.seek_sharpen:
                // Example: sharpen progress 15 gives 15 / 10f = 1.5f; the float division keeps the
                // fraction.
                zegoLiveRoom.setSharpenFactor(progress / 10f);
                break;
            case R.id.seek_whiten:
                // Whiten at its maximum of 10 yields 1.0f; at 3 it yields 0.3f.
                zegoLiveRoom.setWhitenFactor(progress / 10f);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing to do when a drag starts or ends, because onProgressChanged already applies each
     * value.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
