package com.midanor.socialshare.ui.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.midanor.socialshare.R;
import com.midanor.socialshare.RxShareActivity;
import com.midanor.socialshare.api.ShareActionCallback;

/**
 * "Scan" channel: a QR code of the shared link for another phone to scan, with the app icon
 * ("iconId") and copyright line ("copyRight").
 */
public class ScanShareDialogFragment extends DialogFragment {

    /**
     * The side length in pixels of both the encoded matrix and the bitmap, which gives 480 × 480 =
     * 230400 pixels.
     */
    private static final int QR_SIZE = 480;

    /**
     * Optional; without it a dismissal reaches no one.
     */
    private ShareActionCallback dismissListener;

    public void setDismissListener(ShareActionCallback listener) {
        this.dismissListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog_scan, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.tv_scan_copyright)).setText(args.getString("copyRight", ""));
        ImageView icon = view.findViewById(R.id.iv_scan_icon);
        // An icon id of 0 means none, and the layout's own image stays.
        if (args.getInt("iconId") != 0) {
            icon.setImageResource(args.getInt("iconId"));
        }
        // The url is read from static state when the view is created. If shareConfig is null or
        // the url is empty, no QR image is set.
        String url = RxShareActivity.shareConfig != null ? RxShareActivity.shareConfig.getUrl() : null;
        if (!TextUtils.isEmpty(url)) {
            ((ImageView) view.findViewById(R.id.iv_scan_qr)).setImageBitmap(qrCode(url));
        }
        return view;
    }

    /**
     * Each matrix cell becomes one black or white pixel at index y × 480 + x; for example, x = 3
     * and y = 2 give index 963. Any encoding error returns null, which setImageBitmap accepts.
     */
    private static Bitmap qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The super call runs first; the listener is then told on every dismissal, including one
        // from a back press or an outside touch.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onScanDismissed();
        }
    }
}
