/*
 * Shows one product's detail page. onCreate binds views, reads the product_id extra and starts a
 * ProDetailTask on the app thread pool; that task calls initData only after a response with errno
 * "0". initData copies the returned Data into the labels, parses stock, limit and unit price, and
 * rebuilds the related-product strip, the spec rows and the description-picture pager. A slide-up
 * panel held in view carries the quantity, colour and size controls, and count_count_price needs
 * the unit price that initData parses. Clicks go to separate listener classes that receive this
 * activity and use its package-private fields.
 */
package com.dravenex.fwd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravenex.fwd.R;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.Data;
import com.dravenex.fwd.bean.ProDetail;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.dravenex.fwd.utils.ViewPagerDotUtils;
import com.dravenex.fwd.view.CustomDialog;
import com.dravenex.fwd.view.HackyViewPager;
import com.dravenex.fwd.view.MyViewPager;
import com.dravenex.fwd.webview.WebviewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity {

    /**
     * Milliseconds for the panel's slide-out in onBackPressed.
     */
    static final int ANIMA_TIME = 500;

    ViewPager bigpicViewPager;// 大图的viewpage
    MyViewPager description_pic;// 描述图片
    private ImageView detail_sup_pic;
    private ImageView detail_showpop;
    ImageView description_bigpic_list_download;// 下载图片
    ScrollView scroll_layout;
    private Button detail_head_button;
    private Button detail_link_button;
    /**
     * ProDetailTask disables both while loading and re-enables them only after a successful load;
     * they are assigned in initView, not findById.
     */
    Button addSc, addSc2;// 加入购物车，直接购买
    private ImageView detail_sup_share;
    private Button popxdd_submmit;// 确定
    private Button popxdd_cancel;// 取消
    /**
     * Each label ending in 2 gets the same value as its counterpart in initData, e.g. both
     * old_price_layout_text views show the list price struck through.
     */
    private TextView detail_ps_weight, detail_send_country, detail_title,
            old_price_layout_label, old_price_layout_text,
            old_price_layout_label2, old_price_layout_text2,
            detail_zhekou, ds_price_layout_label, gn_price_layout_label,
            shopp_stock_view, pop_number_less, pop_number_add,
            gn_price_layout_label2, ds_price_layout_label2, buypeople_count, yun_price;
    TextView shopp_price_view, pop_number;
    private TextView head_text, cheap_head_title_text;
    ImageView detail_sup_save;// 收藏

    private LinearLayout pop_color_layout, pop_size_layout;
    /**
     * The quantity and option panel; findById looks up its buttons, spinners and labels inside it,
     * so it must be found before them. While it is shown, a back press hides it instead of
     * leaving.
     */
    View view;// 购物车，直接购买的popwindow
    Spinner pop_color_sp, pop_size_sp;
    private LinearLayout prodetail_layout;// 商品详情layout，商品详情包括品名，规格等
    LinearLayout description_pic_point, description_bigpic_list_point;
    private LinearLayout cheap_most_layout;
    private double starcount;
    String pro_id;
    String color, size;
    /**
     * Taken from prodetail in initData; showShare and initCheapPart read it and need initData to
     * have run.
     */
    Data data;
    /**
     * Written by ProDetailTask on its worker thread and read on the UI thread once the fetch ends;
     * stays null if the call returns nothing.
     */
    ProDetail prodetail;
    /**
     * 1 marks the product as saved and selects the save2 icon; any other value shows the save
     * icon.
     */
    int save;// 收藏
    private final int ASYN_TYPE_ADDCART = 0;
    private final int ASYN_TYPE_ADDSAVE = 1;
    int ASYN_NOW = 0;//操作类型
    /**
     * Unit price parsed from ds_price in initData; count_count_price multiplies it by the quantity
     * and fails while it is still null.
     */
    private BigDecimal pop_price_bigDecimal;
    private BigDecimal pop_count_bigDecimal;
    /**
     * Both keep their previous value, 0 on first load, when parsing in initData fails.
     */
    private int stock;//库存
    private int limit;//限购
    boolean isFromSearch = false;


    /**
     * Picture URL and title captured by initData for the share sheet.
     */
    private String url;
    private String describe;
    final int RIGHT = 0;
    final int LEFT = 1;

    /**
     * Non-null while a fetch is outstanding: onCreate starts one only when it is null,
     * ProDetailTask clears it in handleResult, and onDestroy cancels it if it is still running.
     */
    ProDetailTask pAsynTask = null;

    public static List<Activity> searchActivities = new ArrayList<Activity>();
    public static List<Activity> productListActivities = new ArrayList<Activity>();

    ImageLoader loader;
    DisplayImageOptions options;
    int number;

    List<Data.Relevant> clist = new ArrayList<Data.Relevant>();
    List maps = new ArrayList();

    List descri_bit = new ArrayList();
    List description_field = new ArrayList();

    boolean flag = true;
    boolean flag_to_big = true;
    /**
     * Set from the isFromPush extra; makes back open MeMainActivity rather than return to the
     * previous screen.
     */
    private boolean isFromPush = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ShareSDK is set up before the layout is inflated, ahead of any share click.
        ShareSDK.initSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        loader = ImageLoader.getInstance();
        options = UILoaderUtils.getDisplayOptions();
        AppApplication.addActivity(this);

        // Must run before initView and the listener wiring below, which dereference the views it
        // assigns.
        findById();


        Intent intent = getIntent();
        isFromSearch = intent.getBooleanExtra("isFromSearch", false);
        isFromPush = intent.getBooleanExtra("isFromPush", false);

        Log.i("-->>", isFromSearch + "");

        Bundle bundle = intent.getExtras();
        // When product_id is absent, pro_id is null and no fetch is started, so the page keeps its
        // empty layout.
        pro_id = bundle.getString("product_id");

        detail_sup_share.setOnClickListener(new ShareClickListener(this));

        initView();

        if (pro_id != null
                && pAsynTask == null) {
            // executeOnExecutor runs onPreExecute right here on the UI thread, so addSc and
            // addSc2, assigned in initView, are already set when the task disables them.
            pAsynTask = new ProDetailTask(ProductDetailActivity.this);
            pAsynTask.executeOnExecutor(AppApplication.threadPool, pro_id);
        }
        popxdd_cancel.setOnClickListener(new SlideOutClickListener(this));
        view.setOnTouchListener(new ConsumeTouchListener(this));
        addSc.setOnClickListener(new ShowCartPopupClickListener(this));
        addSc2.setOnClickListener(new ShowBuyPopupClickListener(this));
        description_bigpic_list_download.setOnClickListener(new SavePicDialogClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Only a running task is cancelled; after cancel, AsyncTask calls onCancelled instead of
        // onPostExecute, so handleResult does not update this finished activity.
        if (pAsynTask != null
                && pAsynTask.getStatus() == AsyncTask.Status.RUNNING) {
            pAsynTask.cancel(true);
        }
        super.onDestroy();
    }

    private void findById() {
        description_bigpic_list_point = (LinearLayout) findViewById(R.id.description_bigpic_list_point);
        bigpicViewPager = (HackyViewPager) findViewById(R.id.description_bigpic_list);
        description_bigpic_list_download = (ImageView) findViewById(R.id.description_bigpic_list_download);
        detail_showpop = (ImageView) findViewById(R.id.detail_showpop);
        scroll_layout = (ScrollView) findViewById(R.id.scroll_layout);
        detail_head_button = (Button) findViewById(R.id.detail_head_button);
        head_text = (TextView) findViewById(R.id.detail_head_text);
        detail_zhekou = (TextView) findViewById(R.id.detail_zhekou_sd);
        detail_sup_pic = (ImageView) findViewById(R.id.detail_sup_pic);
        detail_title = (TextView) findViewById(R.id.detail_title);
        old_price_layout_label = (TextView) findViewById(R.id.old_price_layout_label);
        old_price_layout_text = (TextView) findViewById(R.id.old_price_layout_text);
        ds_price_layout_label = (TextView) findViewById(R.id.ds_price_layout_label);
        gn_price_layout_label = (TextView) findViewById(R.id.gn_price_layout_label);
        detail_send_country = (TextView) findViewById(R.id.detail_send_country);
        old_price_layout_label2 = (TextView) findViewById(R.id.old_price_layout_label2);
        old_price_layout_text2 = (TextView) findViewById(R.id.old_price_layout_text2);
        gn_price_layout_label2 = (TextView) findViewById(R.id.gn_price_layout_label2);
        ds_price_layout_label2 = (TextView) findViewById(R.id.ds_price_layout_label2);
        detail_link_button = (Button) findViewById(R.id.detail_link_button);
        buypeople_count = (TextView) findViewById(R.id.buypeople_count);
        prodetail_layout = (LinearLayout) findViewById(R.id.del_shangpin_layout);
        description_pic = (MyViewPager) findViewById(R.id.description_pic_list);
        description_pic_point = (LinearLayout) findViewById(R.id.description_pic_point);
        cheap_most_layout = (LinearLayout) findViewById(R.id.cheap_most_layout);
        cheap_head_title_text = (TextView) findViewById(R.id.cheap_head_title_text);
        // Lookups below that go through view search only inside the panel; the last few use the
        // activity again.
        view = findViewById(R.id.detail_pop);
        popxdd_submmit = (Button) view.findViewById(R.id.popxdd_submmit);
        popxdd_cancel = (Button) view.findViewById(R.id.popxdd_cancel);

        pop_number_less = (TextView) view.findViewById(R.id.pop_number_less);
        pop_number_add = (TextView) view.findViewById(R.id.pop_number_add);

        shopp_stock_view = (TextView) view.findViewById(R.id.shopp_stock_view);
        shopp_price_view = (TextView) view.findViewById(R.id.shopp_price_view);

        pop_number = (TextView) view.findViewById(R.id.pop_number);

        pop_color_layout = (LinearLayout) view.findViewById(R.id.pop_color_layout);
        pop_color_sp = (Spinner) view.findViewById(R.id.pop_color_sp);

        pop_size_layout = (LinearLayout) view.findViewById(R.id.pop_size_layout);
        pop_size_sp = (Spinner) view.findViewById(R.id.pop_size_sp);

        detail_ps_weight = (TextView) findViewById(R.id.detail_ps_weight);
        yun_price = (TextView) findViewById(R.id.yun_price);
        // 推荐的标题设置
        cheap_head_title_text.setText(R.string.tuijian);
        detail_sup_save = (ImageView) findViewById(R.id.detail_sup_save);
        detail_sup_share = (ImageView) findViewById(R.id.detail_sup_share);

    }


    /**
     * 购物车初始条件的设置
     **/
    final void init_c_s() {
        // Colour options arrive as one '|'-separated string, e.g. "red|blue" becomes a two-entry
        // spinner; the colour row is shown only for a non-empty string.
        if (prodetail != null
                && data != null
                && data.getColor() != null
                && !data.getColor().isEmpty()) {
            String[] color_list = data.getColor().split("\\|");
            if (color_list != null && color_list[0] != null) {
                pop_color_layout.setVisibility(View.VISIBLE);
                ArrayAdapter<String> color_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, color_list);
                pop_color_sp.setAdapter(color_adapter);
            }
        }
        if (prodetail != null
                && data != null
                && data.getSize() != null
                && !data.getSize().isEmpty()) {
            // The size row follows the same rule and is split on '|' the same way.
            pop_size_layout.setVisibility(View.VISIBLE);
            String[] size_list = data.getSize().split("\\|");
            if (size_list != null && size_list[0] != null) {
                ArrayAdapter<String> size_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, size_list);
                pop_size_sp.setAdapter(size_adapter);
            }
        }
    }

    /**
     * 界面的初始化
     **/
    public void initView() {
        head_text.setOnClickListener(new ProductScrollTopListener(this));
        detail_showpop.setOnClickListener(new ProductScrollTopAltListener(this));
        detail_sup_save.setOnClickListener(new FavoriteClickListener(this));
        detail_head_button.setOnClickListener(new ProductBackListener(this));

        head_text.setText("商品详情");
        // Assigned here rather than in findById; onCreate attaches their click listeners after
        // this call.
        addSc = (Button) findViewById(R.id.pro_dt_add);
        addSc2 = (Button) findViewById(R.id.pro_dt_add2);

        popxdd_submmit.setOnClickListener(new CartConfirmListener(this));
        pop_number_less.setOnClickListener(new DecreaseCountListener(this));
        pop_number_add.setOnClickListener(new IncreaseCountListener(this));

        detail_link_button.setOnClickListener(new OpenUrlClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // From a push, the screen is finished and MeMainActivity opened, whether or not the panel
        // is showing.
        if (isFromPush) {
            finish();
            startActivity(new Intent(ProductDetailActivity.this, MeMainActivity.class));
            AnimationUtil.transitionBackward(this);
        } else {
            // A visible panel slides down by its measured height plus 15 pixels over ANIMA_TIME ms
            // and is hidden, so the first back press only closes it and a second leaves the page.
            if (view.isShown()) {
                TranslateAnimation moveAni = new TranslateAnimation(
                        view.getX(), view.getX(), view.getY(), view.getY() + view.getMeasuredHeight() + 15
                );
                moveAni.setDuration(ANIMA_TIME);
                view.startAnimation(moveAni);
                view.setVisibility(View.GONE);
                // Re-enables the ScrollView behind the panel once it is hidden.
                scroll_layout.setEnabled(true);
            } else {
                finish();
                AnimationUtil.transitionBackward(this);
            }
        }
    }

    public void setAction(int index, View v) {
        // Each view gets its own listener carrying its index.
        v.setOnClickListener(new RelevantIndexClickListener(this, index));
    }

    /**
     * 按商品数量计算总价
     **/
    final String count_count_price(int count) {
        // Example: a unit price of 12.50 and a count of 3 give 37.50, since BigDecimal multiply
        // keeps the two-decimal scale; the product is also stored in pop_count_bigDecimal.
        pop_count_bigDecimal = pop_price_bigDecimal.multiply(new BigDecimal(count));
        return pop_count_bigDecimal.toString();
    }


    /**
     * 添加成功的弹框
     **/
    final void addSuccess(String txt, String left, String right, String right_string, Class cls) {
        // The right button gets FinishAndExitClickListener and the left gets GoCartClickListener,
        // each handed the dialog along with this activity.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTexts(txt, left, right, right_string);
        dialog.showTwoButtons();
        dialog.getRightButton().setOnClickListener(new FinishAndExitClickListener(this, dialog));
        dialog.getLeftButton().setOnClickListener(new GoCartClickListener(this, dialog));
    }

    /**
     * 添加失败的弹框
     **/
    final void addFaild(String txt, String left, String right, String right_string, Class cls) {
        // Same layout as addSuccess; only the right button differs, using CloseClickListener.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTexts(txt, left, right, right_string);
        dialog.showTwoButtons();
        dialog.getLeftButton().setOnClickListener(new GoCartClickListener(this, dialog));
        dialog.getRightButton().setOnClickListener(new CloseClickListener(this, dialog));
    }


    /**
     * 分享功能
     */
    final void showShare() {
        // Needs data from initData; the title link, text link, url and site url all point at the
        // host's share_bbs page for this product id, and the image is the pic_url saved as url.
        OnekeyShare oks = new OnekeyShare();

        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.icon, getString(R.string.app_name));
        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl(ShopApi.host + "/Index/share_bbs/pid/" + data.getProduct_id());
        oks.setText(describe + "。------来自示例商城客户端" + "。点击查看" + ShopApi.host + "/Index/share_bbs/pid/" + data.getProduct_id());
        oks.setUrl(ShopApi.host + "/Index/share_bbs/pid/" + data.getProduct_id());
        oks.setImageUrl(url);
        oks.setComment("示例商城客户端");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(ShopApi.host + "/Index/share_bbs/pid/" + data.getProduct_id());

        // 启动分享GUI
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.show(this);
    }


    public void initCheapItem(Data.Relevant gid, View v) {
        // Fills one related-product card from a Relevant item: the image, the new price and the
        // struck-through list price, each price prefixed with ￥, and the title.
        ImageView cheap_pic = (ImageView) v.findViewById(R.id.cheap_item_img);
        cheap_pic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loader.displayImage(gid.pic, cheap_pic, options);
        TextView price_new = (TextView) v.findViewById(R.id.cheap_item_price_new);
        price_new.setText("￥" + gid.price);
        TextView cheap_item_price_old = (TextView) v.findViewById(R.id.cheap_item_price_old);
        cheap_item_price_old.setText("￥" + gid.list_price);
        cheap_item_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView cheap_item_title = (TextView) v.findViewById(R.id.cheap_item_title);
        cheap_item_title.setText(gid.title);
        TextView cheap_item_zhe = (TextView) v.findViewById(R.id.cheap_item_zhe);
        // A you_save of "0" hides both the flag image and the discount text; any other value is
        // shown as received.
        if (gid.you_save.equals("0")) {
            ImageView cheap_item_flag = (ImageView) v.findViewById(R.id.cheap_item_flag);
            cheap_item_flag.setVisibility(View.GONE);
            cheap_item_zhe.setVisibility(View.GONE);
        } else {
            cheap_item_zhe.setText(gid.you_save);
        }
    }

    public void initCheapPart() {
        // Old cards are removed first, so calling initData again replaces the strip instead of
        // appending to it.
        clist = data.getRelevant_list();
        LayoutInflater mInflater = getLayoutInflater();
        if (cheap_most_layout.getChildCount() != 0) {
            cheap_most_layout.removeAllViews();
        }
        int size = clist.size();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(4, 4, 4, 4);
        // Each card is inflated without a parent, filled, bound to its own Relevant item for
        // clicks, and added with 4-pixel margins on every side.
        for (int i = 0; i < size; i++) {
            View v = mInflater.inflate(R.layout.cheap_item, null);
            final Data.Relevant gl = clist.get(i);
            initCheapItem(gl, v);

            v.setOnClickListener(new RelevantProductClickListener(this, gl));

            cheap_most_layout.addView(v, param);
        }

    }

    /**
     * 商品详情里面的数据
     **/
    public void initData() {
        // Called by ProDetailTask only after errno "0"; the code below expects data and its lists
        // to be non-null.
        data = prodetail.getData();
        detail_link_button.setEnabled(true);
        detail_send_country.setText(data.getSend_country());
        // A "0%" discount hides the badge; otherwise the text before the first '%' is shown, e.g.
        // "30%" shows "30", and any exception from the split is ignored.
        if (data.getYou_save().equals("0%")) {
            detail_zhekou.setVisibility(View.GONE);
        } else {
            try {
                detail_zhekou.setText(data.getYou_save().split("%")[0]);
            } catch (Exception e) {
            }
        }
        try {
            // Any exception while reading or applying the rating is ignored, leaving the bar as it
            // was.
            starcount = data.getStars();
            ((RatingBar) findViewById(R.id.start_bar)).setRating((float) starcount);
        } catch (Exception e) {
        }
        buypeople_count.setText(data.getSale() + "人购买了此商品");
        loader.displayImage(data.getSupply_pic(), detail_sup_pic, options);
        detail_title.setText(data.getTitle());
        old_price_layout_label.setText(data.getPrice());
        old_price_layout_text.setText(data.getList_price());
        old_price_layout_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ds_price_layout_label.setText(data.getDs_price());
        gn_price_layout_label.setText(data.getDs_fr_price());
        url = data.pic_url;
        describe = data.getTitle();
        old_price_layout_text2.setText(data.getList_price());
        old_price_layout_text2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        old_price_layout_label2.setText(data.getPrice());
        gn_price_layout_label2.setText(data.getDs_fr_price());
        ds_price_layout_label2.setText(data.getDs_price());
        detail_ps_weight.setText("     " + data.getWeight());
        yun_price.setText("     " + data.getFreight());

        try {
            // Both values are trimmed and parsed, e.g. " 20 " gives 20; on failure the stock label
            // is left unset and the trace is printed.
            stock = Integer.parseInt(data.getStock().trim());
            limit = Integer.parseInt(data.getLimit().trim());
            shopp_stock_view.setText("库存：" + stock + " （限购" + limit + "件）");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 跳过价格前面的非数字字符
        String p_s = data.getDs_price();
        // count ends at the first digit's index: "￥12.50" gives 1 and the substring "12.50". With
        // no digit, count stays 0 and the whole string goes to BigDecimal, which throws, so
        // ds_price must end in a plain decimal number.
        int count = 0;
        for (int i = 0; i < p_s.length(); i++) {
            if (Character.isDigit(p_s.charAt(i))) {
                count = i;
                break;
            }
        }
        pop_price_bigDecimal = new BigDecimal(p_s.substring(count, p_s.length()));
        // The running total restarts at zero on each load.
        pop_count_bigDecimal = new BigDecimal(0);

        save = data.getFavorite();
        if (save == 1) {
            detail_sup_save.setBackgroundResource(R.drawable.save2);
        } else {
            detail_sup_save.setBackgroundResource(R.drawable.save);
        }

        description_field = data.getDescription_field();

        // 相关的产品的填充
        initCheapPart();

        // Spec rows are cleared, then one title/value row is inflated per description field entry.
        if (prodetail_layout.getChildCount() != 0) {
            prodetail_layout.removeAllViews();
        }
        int size = data.getDescription_field().size();
        View v;
        for (int i = 0; i < size; i++) {
            v = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.pdtail_adapter_shangpin, null);
            TextView shangpin_title = (TextView) v.findViewById(R.id.shangpin_title);
            shangpin_title.setText(data.getDescription_field().get(i).getTitle());
            TextView shangpin_value = (TextView) v.findViewById(R.id.shangpin_value);
            shangpin_value.setText(data.getDescription_field().get(i).getValue());
            prodetail_layout.addView(v);
        }

        // One blank ImageView per description picture; the pager adapter and the enlarge listener
        // share this list, and lp gives the dots 3-pixel side margins.
        LinkedList<ImageView> desList = new LinkedList<ImageView>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(3, 0, 3, 0);
        // Old dots are removed so that reloading does not add a second row.
        if (description_pic_point.getChildCount() != 0) {
            description_pic_point.removeAllViews();
        }
        for (int i = 0; i < data.getDescription_pic().size(); i++) {
            ImageView p = new ImageView(this);
            desList.add(p);
        }

        ViewPagerDotUtils dpu = new ViewPagerDotUtils(this, R.drawable.indicator_focused, R.drawable.indicator);
        // One dot per description picture, drawn with the focused and plain indicator drawables;
        // the page-change listener receives the same helper.
        dpu.createDots(data.getDescription_pic().size(), lp, description_pic_point, 0);
        description_pic.setAdapter(new DescriptionPagerAdapter(this, desList));
        description_pic.setOnPageChangeListener(new DescriptionPageChangeListener(this, dpu));
        description_pic.setOnSingleTouchListener(new EnlargePicTouchListener(this, desList, lp));

        List cur_list = new ArrayList();
        for (int i = 0; i < data.getCurrency().size(); i++) {
            Map cur_map = new HashMap();
            cur_map.put("currency_name", data.getCurrency().get(i).getCurrency_name());
            cur_map.put("currency_name_a", data.getCurrency().get(i).getCurrency_name_a());
            cur_map.put("unit", data.getCurrency().get(i).getUnit());
            cur_map.put("price", data.getCurrency().get(i).getPrice());
            cur_list.add(cur_map);
        }
    }

    final void openUC(String str_url, String title_openuc) {
        // A null URL does nothing; otherwise WebviewActivity opens with title and url extras and
        // the forward transition.
        if (str_url != null) {
            Intent intent = new Intent(this, WebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title_openuc);
            bundle.putString("url", str_url);
            intent.putExtras(bundle);
            startActivity(intent);
            AnimationUtil.transitionForward(this);
        }
    }

}
