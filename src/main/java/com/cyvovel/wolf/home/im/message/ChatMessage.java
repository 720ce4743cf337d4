/*
 * Wraps a TIMMessage made of text and face elements and converts between three forms: an Editable
 * from the input panel, the message's element list, and a SpannableStringBuilder for display.
 * buildSpannable writes each face as its index digits covered by an ImageSpan. The Editable
 * constructor reverses that by parsing the digits under each span, so the two must stay in step.
 * render and getSummary read the wrapped message, and setDraft refills it from a draft.
 */
package com.cyvovel.wolf.home.im.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.im.emoji.EmojiNames;
import com.cyvovel.wolf.message.BaseMessageItem;
import com.cyvovel.wolf.message.MessageViewHolder;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatMessage extends BaseMessageItem{

    /**
     * Leaves the wrapped message unset; setDraft fills it.
     */
    public ChatMessage() {

    }

    @Override
    public void setDraft(TIMMessageDraft draft) {
        // Replaces any wrapped message with a new one holding the draft's elements in their
        // original order.
        message = new TIMMessage();

        for(TIMElem item : draft.getElems()){
            message.addElement(item);
        }
    }



    /**
     * getSpans does not promise position order, so the spans are sorted by start offset to let the
     * constructor walk the text left to right.
     */
    private List<ImageSpan> sortedImageSpans(final Editable editable, ImageSpan[] sp){
        List<ImageSpan> list = new ArrayList<>();
        for(ImageSpan span : sp){
            list.add(span);
        }
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareSpans((ImageSpan)lhs, (ImageSpan)rhs);
            }

            public int compareSpans(ImageSpan lhs, ImageSpan rhs) {
                return editable.getSpanStart(lhs) - editable.getSpanStart(rhs);
            }
        });
        return list;
    }


    // Splits the edited text into text elements and face elements; each face span covers its index digits.
    public ChatMessage(Editable content){
        // Example: "hi", then a face span over "3", then "!" becomes a text element "hi", a face
        // element with index 3 and data from emojis[3], and a text element "!".
        message = new TIMMessage();
        Editable text = content;
        // End of the last span handled; any plain text between it and the next span becomes its
        // own text element.
        int start_nor = 0;
        List<ImageSpan> spans = sortedImageSpans(text, text.getSpans(0, text.length(), ImageSpan.class));
        for(ImageSpan span : spans){
            int spanStart = content.getSpanStart(span);
            int spanEnd = content.getSpanEnd(span);

            if(start_nor < spanStart) {
                TIMTextElem norText = new TIMTextElem();
                norText.setText(text.subSequence(start_nor, spanStart).toString());
                message.addElement(norText);
            }

            TIMFaceElem timFaceElem = new TIMFaceElem();
            // The text under every span must parse as an int, as buildSpannable writes it;
            // anything else throws NumberFormatException.
            int index = Integer.parseInt(text.subSequence(spanStart, spanEnd).toString());
            timFaceElem.setIndex(index);
            // An index past the names array still produces a face element, only without data.
            if(index < EmojiNames.emojis.length) {
                timFaceElem.setData(EmojiNames.emojis[index].getBytes(Charset.forName("UTF-8")));
            }
            message.addElement(timFaceElem);
            start_nor = spanEnd;

        }

        // Adds the text after the last span, or the whole text when there are no spans.
        if(start_nor < text.length()){
            TIMTextElem last = new TIMTextElem();
            last.setText(text.subSequence(start_nor, text.length()).toString());
            message.addElement(last);
        }
    }

    @Override
    public void render(MessageViewHolder holder, Context context) {
        clearView(holder);

        TextView tvContent = new TextView(BaseApp.gContext);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Own messages are drawn in white, others in dark gray.
        tvContent.setTextColor(BaseApp.gContext.getResources().getColor(isSelf() ? HomeResources.Colors.white : HomeResources.Colors.gray33));
        List<TIMElem> elems = new ArrayList<>();
        boolean hasText = false;
        for (int i = 0; i < message.getElementCount(); ++i) {
            elems.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                hasText = true;
            }
        }

        SpannableStringBuilder ssb = buildSpannable(elems, context);
        // A message with no text elements gets a leading space before its face spans.
        if (!hasText) {
            ssb.insert(0," ");
        }

        tvContent.setText(ssb);

        bindContent(holder).addView(tvContent);
        updateStatus(holder);
    }

    @Override
    public String getSummary() {
        // Text elements are copied as they are, faces contribute their data decoded as UTF-8, and
        // other element types add nothing. For example, "hi" plus face 0 with data gives "hi"
        // followed by emojis[0].
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem e = message.getElement(i);
            TIMElemType type = e.getType();
            switch (type) {
                case Text:
                    TIMTextElem elm = (TIMTextElem) message.getElement(i);
                    sb.append(elm.getText());
                    break;
                case Face:
                    TIMFaceElem ie = (TIMFaceElem) message.getElement(i);
                    byte[] data = ie.getData();
                    if (data != null) {
                        sb.append(new String(data, Charset.forName("UTF-8")));
                    }
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void release() {

    }

    private static int digitCount(int val) {
        // Counts decimal digits: 12 gives 2, so the face span covers exactly the digits appended
        // for it.
        return String.valueOf(val).length();
    }

    public static SpannableStringBuilder buildSpannable(List<TIMElem> elems, Context context){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); ++i) {
            TIMElemType type = elems.get(i).getType();
            switch (type) {
                case Text:
                    TIMTextElem elm = (TIMTextElem) elems.get(i);
                    builder.append(elm.getText());
                    break;
                case Face:
                    TIMFaceElem ie = (TIMFaceElem) elems.get(i);
                    // The offset is recorded before the digits are appended, so the span starts at
                    // the face's first digit.
                    int start = builder.length();

                    InputStream asset  = null;
                    try {
                        // Each face loads emoticon/<index>.gif from assets. If opening fails, the
                        // IOException is swallowed and the face is left out entirely, with no
                        // digits appended.
                        asset = context.getAssets().open(String.format("emoticon/%d.gif", ie.getIndex()));

                        if(asset != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(asset);
                            Matrix matrix = new Matrix();
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            // Doubles each side of the bitmap, for example 24x24 becomes 48x48.
                            float scale = 2;
                            matrix.postScale(scale, scale);
                            Bitmap resizeBit = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                            ImageSpan imageSpan = new ImageSpan(context, resizeBit, ImageSpan.ALIGN_BASELINE);
                            builder.append(String.valueOf(ie.getIndex()));

                            // Exclusive on both ends, so text typed next to the face does not join
                            // its span.
                            builder.setSpan(imageSpan, start, start + digitCount(ie.getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The stream is closed only on this path, after the bitmap has been
                            // decoded.
                            asset.close();
                        }
                    } catch (IOException e) {
                    }
                    break;
                default:
                    break;
            }
        }
        return builder;
    }

}
