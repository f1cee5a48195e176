/*
 * Renders an off-screen order summary layout into a Bitmap for sharing. An adapter given through
 * setAdapter supplies every text, color, icon and row view. createSharePic first copies that data
 * into the inflated layout through updateData. It then measures the layout at full screen width
 * with unbounded height, lays it out and draws it into a bitmap. The bitmap is kept under a 3 MB
 * budget: full size ARGB_8888 when it fits, otherwise a downscaled RGB_565 copy. The view tree is
 * built once in the constructor and reused by every call.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.payment.base.utils.UIUtil;
import com.didi.payment.commonsdk.view.RoundedImageView;
import com.didi.payment.wallet.global.wallet.contract.WalletOrderSharePicContract;
import com.didi.payment.wallet_cashier.R;
import com.didi.sdk.util.ResourceUtil;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

public class WalletOrderSharePicView implements WalletOrderSharePicContract.View {

    /**
     * Used to inflate layouts, convert dp values and read the screen width, so it must stay valid
     * while createSharePic runs.
     */
    private Activity mContext;
    /**
     * Null until setAdapter runs; while it is null, createSharePic returns null and updateData
     * does nothing.
     */
    private WalletOrderSharePicContract.WalletOrderSharePicAdapter mAdapter;

    /**
     * Inflated without a parent and never attached to a window, so it only gets a size through the
     * explicit measure and layout in createSharePic.
     */
    private View mRootView;

    private TextView mTvGuide;
    private RoundedImageView mIvGuideIcon;

    private ImageView mStatusImage;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    /**
     * 3 × 1024 × 1024 = 3,145,728 bytes, the budget compared against the estimated pixel memory of
     * the bitmap.
     */
    private final static int IMAGE_LIMIT_3M = 3*1024*1024;
    private ImageView mIvResultIcon;
    private LinearLayout mLlItems;
    private TextView mTvSymbol;
    private TextView mTvPrice;

    public WalletOrderSharePicView(Activity context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        // With a null parent the root's XML layout params are not applied, so its size comes only
        // from the measure specs in createSharePic.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.wallet_order_detail_share_pic_view, null);

        mTvGuide = mRootView.findViewById(R.id.tv_order_detail_guide);
        mIvGuideIcon = mRootView.findViewById(R.id.riv_order_detail_guide_icon);
        mIvGuideIcon.setRectAdius(UIUtil.dip2px(mContext, 20));
        mIvGuideIcon.setCornerType(3);

        mStatusImage = mRootView.findViewById(R.id.share_order_status_img);
        mTvTitle = mRootView.findViewById(R.id.share_order_title);
        mTvSubTitle = mRootView.findViewById(R.id.share_order_subtitle);
        mLlItems = mRootView.findViewById(R.id.share_order_item_content);
        mTvSymbol = mRootView.findViewById(R.id.share_order_symbol);
        mTvPrice = mRootView.findViewById(R.id.share_order_price);
    }

    /**
     * Copies adapter data into the views and rebuilds the item list; each optional element is
     * hidden when its data is empty or zero.
     */
    private void updateData() {
        if (mAdapter == null) {
            return;
        }

        String title = mAdapter.getTitle();
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            int colorid = mAdapter.getTitleColorId();
            // A color id of 0 means none was given, so the layout's own text color stays.
            if (colorid != 0) {
                mTvTitle.setTextColor(ResourceUtil.getColor(mContext, colorid));
            }
        }

        String subtitle = mAdapter.getSubTitle();
        if (TextUtils.isEmpty(subtitle)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvSubTitle.setText(subtitle);
            int subtitleColorId = mAdapter.getSubTitleColorId();
            if (subtitleColorId != 0) {
                mTvSubTitle.setTextColor(subtitleColorId);
            }
            int subtitlebgColorId = mAdapter.getSubTitleBgColorId();
            // The background is only replaced when a color is given, and then becomes a rounded
            // rectangle with a 16dp corner radius.
            if (subtitlebgColorId != 0) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                AssitHookUtil.setColor(gradientDrawable, subtitlebgColorId);
                gradientDrawable.setCornerRadius(UIUtil.dip2px(mContext, 16));
                mTvSubTitle.setBackground(gradientDrawable);
            }
        }

        int imgId = mAdapter.getStatusImg();
        // 0 is treated as no image, so the icon is removed from the layout rather than left blank.
        if (imgId == 0) {
            mStatusImage.setVisibility(View.GONE);
        } else {
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusImage.setImageResource(imgId);
        }

        mTvSymbol.setText(mAdapter.getSymbol());
        mTvPrice.setText(mAdapter.getPrice());

        mTvGuide.setText(mAdapter.getBannerText());

        // Clearing first keeps repeated createSharePic calls from stacking duplicate rows.
        mLlItems.removeAllViews();
        // 充值标题
        View titleView =  LayoutInflater.from(mContext).inflate(R.layout.wallet_boleto_detail_title_view, mLlItems, false);
        TextView titleTv =  titleView.findViewById(R.id.pay_result_item_content);
        titleTv.setText(mAdapter.getRechargementTitle());
        mLlItems.addView(titleView);

        // Rows are added in this order: recharge title, recharge items, dashed line, payment
        // title, payment items, then the reward block. Null item views are skipped, so the adapter
        // can leave out an index.
        int rechargeCount = mAdapter.getRechargementItemCount();
        for(int i = 0; i< rechargeCount; i++) {
            final View itemView = mAdapter.getRechargeItemView(mLlItems, i);
            if (itemView != null) {
                mLlItems.addView(itemView);
            }
        }

        View lineV =  LayoutInflater.from(mContext).inflate(R.layout.wallet_boleto_history_dash_line_view, mLlItems, false);
        mLlItems.addView(lineV);

        // 付款记录标题
        titleView =  LayoutInflater.from(mContext).inflate(R.layout.wallet_boleto_detail_title_view, mLlItems, false);
        titleTv =  titleView.findViewById(R.id.pay_result_item_content);
        titleTv.setText(mAdapter.getPayeementTitle());
        mLlItems.addView(titleView);

        // 付款内容
        int payCount = mAdapter.getPayeementItemCount();
        for(int i = 0; i< payCount; i++) {
            final View itemView = mAdapter.getPayeeItemView(mLlItems, i);
            if (itemView != null) {
                mLlItems.addView(itemView);
            }
        }
        // The reward divider, title and rows are added only when there is at least one reward
        // item; with zero, nothing follows the payment rows.
        if(mAdapter.getRewardItemCount() != 0) {
            //奖励信息分割
            View deliRewardView = LayoutInflater.from(mContext).inflate(R.layout.wallet_boleto_history_dash_line_view, mLlItems, false);
            mLlItems.addView(deliRewardView);
            //奖励信息标题
            View v1= LayoutInflater.from(mContext).inflate(R.layout.wallet_boleto_detail_title_view, mLlItems, false);
            TextView deliTitle = v1.findViewById(R.id.pay_result_item_content);
            deliTitle.setText(mAdapter.getRewardTitle());
            mLlItems.addView(v1);
            //奖励信息
            int rewardCount = mAdapter.getRewardItemCount();
            for(int i = 0; i < rewardCount ; i ++){
                final View itemView = mAdapter.getRewardItemView(mLlItems, i);
                if(itemView != null){
                    mLlItems.addView(itemView);
                }
            }
        }
    }

    /**
     * Returns null without an adapter. updateData must run before measuring because the rows it
     * adds decide the height.
     */
    @Override
    public Bitmap createSharePic() {
        if (mAdapter == null) {
            return null;
        }

        updateData();

        // The screen width fixes the image width through an EXACTLY spec, while the UNSPECIFIED
        // height lets the view grow to fit all rows.
        int width = UIUtil.getScreenWidth(mContext);

        //计算view的宽高尺寸，确保够大空间够
        mRootView.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        //重新layout一下
        mRootView.layout(0, 0, mRootView.getMeasuredWidth(), mRootView.getMeasuredHeight());


        // 长x宽x4 <3M
        Bitmap bitmap = null;
        // Any allocation failure, including running out of memory, is swallowed and leaves bitmap
        // null, so the scaled path below takes over.
        try {
            // ARGB_8888 uses 4 bytes per pixel, and getWidth/getHeight equal the measured size set
            // by layout above. For example, 720×1000 gives 2,880,000 bytes, which is under
            // 3,145,728, so a full-size bitmap is made.
            int kb = mRootView.getWidth() * mRootView.getHeight() * 4;
            if(kb < IMAGE_LIMIT_3M) {
                bitmap = Bitmap.createBitmap(mRootView.getWidth(), mRootView.getHeight(), Bitmap.Config.ARGB_8888);
            }
        } catch (Throwable t) {

        }

        // The fallback halves the scale, starting at 0.8, until the RGB_565 size (2 bytes per
        // pixel) fits. For example, 1080×3000 at 0.8 is 864×2400×2 = 4,147,200, too big; at 0.4 it
        // is 432×1200×2 = 1,036,800, so a 432×1200 bitmap is made.
        if(bitmap == null) {
            float scale = 0.8f;
            // If creation fails here too, the method returns null.
            try {
                while(mRootView.getWidth() * scale * mRootView.getHeight() * scale * 2 > IMAGE_LIMIT_3M) {
                    scale = scale / 2;
                }
                Bitmap tmpBitmap = Bitmap.createBitmap((int) (mRootView.getWidth() * scale), (int)((mRootView.getHeight() * scale)), Bitmap.Config.RGB_565);
                if (tmpBitmap != null) {
                    bitmap = tmpBitmap;
                    Canvas canvas = new Canvas(bitmap);
                    // The canvas matrix shrinks drawing by the same scale, so the whole full-size
                    // view fits into the smaller bitmap.
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    canvas.setMatrix(matrix);
                    mRootView.draw(canvas);
                }
            } catch (Throwable t) {

            }
        } else {
            // In the full-size case the view is drawn without any transform.
            Canvas canvas = new Canvas(bitmap);
            mRootView.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Only stores the adapter; nothing is redrawn until createSharePic is called.
     */
    @Override
    public void setAdapter(WalletOrderSharePicContract.WalletOrderSharePicAdapter adapter) {
        this.mAdapter = adapter;
    }
}
