/*
 * Draws camera bubbles by filling one inflated layout binding with an icon, an optional
 * speed-limit row and a corner background, then snapshotting the root view to a bitmap. The
 * binding is created once and reused, so each render overwrites the previous view state. Pixel
 * sizes for bubbles and dots are converted from dp in the constructor.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.didi.common.map.util.DisplayUtil;
import com.didi.hawaii.utils.BitmapUtil;
import com.didiglobal.font.base.GlobalTextHelper;
import com.fenrano.navigation.databinding.CameraBubbleViewBinding;

public class CameraBubbleRenderer {

    private final Context context;
    private int shortSize = 129;
    private int longSize = 245;
    private int mediumSize = 135;
    private int dotSize = 30;
    private CameraBubbleViewBinding binding;

    public CameraBubbleRenderer(Context $context) {
        context = $context;
        // These conversions replace the field initialisers with values for this display; shortSize
        // and mediumSize both come from 60dp.
        shortSize = DisplayUtil.dpToPx(context, 60.0F);
        longSize = DisplayUtil.dpToPx(context, 120.0F);
        mediumSize = DisplayUtil.dpToPx(context, 60.0F);
        dotSize = DisplayUtil.dpToPx(context, 30.0F);
        inflateBinding();
    }

    private void inflateBinding() {
        // Any failure during inflation or typeface setup is swallowed and leaves binding null.
        // renderBitmap then retries inflation and returns null if it still fails.
        try {
            binding = CameraBubbleViewBinding.inflate(LayoutInflater.from(context));
            GlobalTextHelper.INSTANCE.applyTypeface(binding.mSpeedTv, 256, false);
        } catch (Throwable th) {

        }
    }

    public Bitmap renderBitmap(CameraBubbleOpt opt) {
        if (opt == null) {
            return null;
        }
        if (binding == null) {
            inflateBinding();
        }
        if (binding == null) {
            return null;
        }
        binding.mCameraIconImg.setImageResource(opt.getIconRes());
        final int speed = opt.getSpeed();
        // The speed row shows only for types 3 or 4 with a positive speed. Otherwise it is hidden,
        // so a value from an earlier render on the reused binding does not linger.
        if (opt.isSpeedLimit()) {
            binding.mSpeedLayout.setVisibility(View.VISIBLE);
            binding.mSpeedTv.setText(String.valueOf(speed));
            if (opt.isNight()) {
                binding.mSpeedTv.setTextColor(0XFFcccccc);
                binding.mLimitTipsTv.setTextColor(0XFF999999);
            } else {
                binding.mSpeedTv.setTextColor(0XFF000000);
                binding.mLimitTipsTv.setTextColor(0XFF5C5C5C);
            }
        } else {
            binding.mSpeedLayout.setVisibility(View.GONE);
        }
        binding.mRootLayout.setBackgroundResource(opt.getBackgroundRes());
        final Bitmap bitmap = BitmapUtil.convertViewToBitmap(binding.getRoot());
        return bitmap;
    }


    public int getSimpleSize(boolean bubble) {
        if (bubble) {
            return shortSize;
        }
        return dotSize;
    }

    public int getSizeFor(boolean bubble, boolean maxSize) {
        if (bubble) {
            return maxSize ? longSize : mediumSize;
        }
        return dotSize;
    }
}
