/*
 * Tests the share screen: the invite link built from the server's base URL and the user's invite
 * code, three posters in a ViewPager whose QR code is decoded with ZXing to check it holds that
 * link, copying the link to the clipboard, and a ShareAdapter poster reporting its position to the
 * click listener. decode casts the image's drawable, so the QR must be set as a BitmapDrawable.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;
import com.bravorix.yitui.adapter.me.ShareAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.User;

public class ShareActivityTest extends AppTest {

    private static String decode(ImageView qr) throws Exception {
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row with the bitmap width as stride,
        // which is the layout RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bin = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        // PURE_BARCODE tells the reader the image holds only the code, unrotated, so it does not
        // search for it within a larger picture.
        return new QRCodeReader().decode(bin, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void showsTheInviteLinkAndPostersWithItsQrCode() throws Exception {
        User u = loggedIn(newUser());
        ShareActivity a = start(ShareActivity.class, new Intent());
        ViewPager pager = a.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        String link = server.baseUrl() + "content/register?inviteCode=" + u.inviteCode;
        assertEquals(link, ((TextView) a.findViewById(R.id.link_view)).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        // Decodes the QR of the pager's first child view and compares it with the link text.
        assertEquals(link, decode(pager.getChildAt(0).findViewById(R.id.erweiCode)));
    }

    @Test
    public void copyingFromTheMeTabDoesNotRecordTheDailyShare() {
        User u = loggedIn(newUser());
        ShareActivity a = start(ShareActivity.class, new Intent());
        TextView link = a.findViewById(R.id.link_view);
        await(() -> link.getText().length() > 0);
        tap(a.findViewById(R.id.copy_btn));
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // idle runs queued work first, so a daily record made after the copy would be seen.
        idle();
        // The daily record gains no entry 0 and no RESULT_OK is set, the two effects this test
        // rules out for a copy from this screen.
        assertFalse(store.xs.daily(u.id).contains(0));
        assertNotEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aTappedPosterReportsItsRow() {
        loggedIn(newUser());
        ShareActivity a = start(ShareActivity.class, new Intent());
        // A separate adapter over two posters, apart from the screen's pager, so the listener can
        // be checked on its own.
        ShareAdapter posters = new ShareAdapter(new ArrayList<>(Arrays.asList("p1.png", "p2.png")), a, "link", null);
        List<Integer> tapped = new ArrayList<>();
        posters.setmOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            public void onItemClick(View view, int position) { tapped.add(position); }
            public void onItemLongClick(View view, int position) { }
        });
        // The raw type lets createViewHolder and bindViewHolder take a holder without the
        // adapter's generic type, hence the suppressed warnings.
        RecyclerView.Adapter raw = posters;
        RecyclerView.ViewHolder h = raw.createViewHolder(a.findViewById(R.id.view_pager), 0);
        // Binding position 1 must make a tap report 1, the bound row.
        raw.bindViewHolder(h, 1);
        tap(h.itemView.findViewById(R.id.item_layout));
        assertEquals(Collections.singletonList(1), tapped);
    }
}
