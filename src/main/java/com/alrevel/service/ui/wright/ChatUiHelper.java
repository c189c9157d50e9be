/*
 * Wires the chat input widgets through a fluent builder: with(activity) creates it, and each bind
 * call stores a view, attaches listeners and returns this. The views are fields shared by all
 * listeners. updateSendButton does nothing until both sendButton and editText are bound, and the
 * audio and panel handlers expect editText, audioButton, audioIv and both panel layouts to be
 * bound before they are tapped. Swapping the keyboard and a panel first pins the message list's
 * height, then restores its original height and weight 200 ms later on a main-thread handler.
 */
package com.alrevel.service.ui.wright;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrevel.service.bean.activity.EmojiBean;
import com.alrevel.service.ui.adapter.EmojiAdapter;
import com.alrevel.service.ui.adapter.EmojiVpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar of a chat screen: the text box and its send button, the bottom panel that shows
 * either the emoji pages or the "add" actions (in place of the soft keyboard), and the switch
 * between typing and hold-to-talk. While the panel and the keyboard trade places the message list
 * keeps its height, so it does not jump.
 */
public class ChatUiHelper {

    /** Emojis on one page, followed by the delete key. */
    private static final int EMOJI_PAGE_SIZE = 20;
    /**
     * A page of 20 emojis plus the delete key fills exactly 3 rows of 7.
     */
    private static final int EMOJI_COLUMNS = 7;
    /** The emoticons block of Unicode, U+1F600 to U+1F64F. */
    private static final int EMOJI_FIRST = 0x1F600;
    /**
     * The range holds 0x50, which is 80 code points, so bindEmojiData builds (80 + 19) / 20 = 4
     * pages.
     */
    private static final int EMOJI_LAST = 0x1F64F;

    private final Activity activity;
    private final InputMethodManager inputManager;
    /**
     * Runs the delayed height restore on the main thread, where layout params may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LinearLayout contentLayout;
    /**
     * The list's original height and weight, captured in bindContentLayout and restored by
     * unlockContentHeightDelayed. They stay at 0 if the params were not LinearLayout params, but
     * lock and unlock then return early anyway.
     */
    private int contentHeight;
    private float contentWeight;
    private Button sendButton;
    private EditText editText;
    private RelativeLayout bottomLayout;
    private LinearLayout emojiLayout;
    private LinearLayout addLayout;
    private ImageView addButton;
    private ImageView emojiButton;
    private RecordButton audioButton;
    private ImageView audioIv;

    /**
     * Instances are created only through with().
     */
    private ChatUiHelper(Activity activity) {
        this.activity = activity;
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        // Only LinearLayout params carry a weight; for any other params, height pinning is skipped
        // entirely.
        if (contentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            contentHeight = params.height;
            contentWeight = params.weight;
        }
        return this;
    }

    /** The send button shows while the text box holds text; the add button shows otherwise. */
    public ChatUiHelper bindttToSendButton(Button sendButton) {
        this.sendButton = sendButton;
        // Has no effect until editText is bound as well; bindEditText calls it again.
        updateSendButton();
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        // Tapping the text box while a panel is open swaps the panel for the keyboard with the
        // list pinned. Returning false still lets the EditText handle the touch, placing the
        // cursor and taking focus.
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_UP && getBottomIsShow()) {
                lockContentHeight();
                hideBottomLayout(true);
                unlockContentHeightDelayed();
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including an emoji insert or a delete-key press, re-evaluates which
                // of send and add is shown.
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateSendButton();
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        this.emojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        this.addLayout = addLayout;
        return this;
    }

    /** Opens the add panel, or closes it back to the keyboard when it is already open. */
    public ChatUiHelper bindToAddButton(ImageView addButton) {
        this.addButton = addButton;
        // togglePanel reads addLayout and emojiLayout at click time, so those layouts may be bound
        // after this call.
        addButton.setOnClickListener(v -> togglePanel(addLayout, emojiLayout));
        updateSendButton();
        return this;
    }

    /** Opens the emoji panel, or closes it back to the keyboard when it is already open. */
    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        this.emojiButton = emojiButton;
        emojiButton.setOnClickListener(v -> togglePanel(emojiLayout, addLayout));
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        this.audioButton = audioButton;
        // Starts hidden, so typing is the initial mode; bindAudioIv toggles from this state.
        audioButton.setVisibility(View.GONE);
        return this;
    }

    /** Switches between typing and hold-to-talk. */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        this.audioIv = audioIv;
        audioIv.setOnClickListener(v -> {
            // Entering talk mode closes the panel without raising the keyboard, hides the keyboard
            // and hides the text box; its text is kept. Leaving talk mode shows the box again and
            // raises the keyboard.
            if (audioButton.getVisibility() == View.GONE) {
                hideBottomLayout(false);
                hideSoftInput();
                editText.setVisibility(View.GONE);
                audioButton.setVisibility(View.VISIBLE);
                audioIv.setSelected(true);
            } else {
                audioButton.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                audioIv.setSelected(false);
                showSoftInput();
            }
            // The text box is hidden in talk mode, so the add button shows there even if text
            // remains.
            updateSendButton();
        });
        return this;
    }

    /**
     * Fills the emoji panel: pages of emojis, each ending with the delete key; a tap puts the
     * emoji in the text box at the cursor, the delete key removes the character before it.
     */
    public ChatUiHelper bindEmojiData() {
        List<EmojiBean> all = new ArrayList<>();
        // Ids run from 1 to 80 (U+1F600 gets 1), leaving 0 free for the delete key that
        // onEmojiClick checks for.
        for (int code = EMOJI_FIRST; code <= EMOJI_LAST; code++) {
            all.add(new EmojiBean(code - EMOJI_FIRST + 1, code));
        }
        // Ceiling division, so a partial last page still gets a page.
        int pageCount = (all.size() + EMOJI_PAGE_SIZE - 1) / EMOJI_PAGE_SIZE;
        List<View> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            // Copied out of the subList view; adding the delete key to the view itself would
            // insert it into all and shift the later pages.
            List<EmojiBean> cells = new ArrayList<>(all.subList(page * EMOJI_PAGE_SIZE,
                    Math.min(all.size(), (page + 1) * EMOJI_PAGE_SIZE)));
            // Every page ends with the delete key, so positions 0 to 19 are emojis and position 20
            // is delete, even on a shorter last page.
            cells.add(new EmojiBean(0, 0));
            RecyclerView grid = new RecyclerView(activity);
            grid.setLayoutManager(new GridLayoutManager(activity, EMOJI_COLUMNS));
            EmojiAdapter adapter = new EmojiAdapter(cells, page, pageCount);
            // Position indexes this page's cells list, not the full emoji list.
            adapter.setOnItemClickListener((a, view, position) -> onEmojiClick(cells.get(position)));
            grid.setAdapter(adapter);
            pages.add(grid);
        }
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new EmojiVpAdapter(pages));
        // Calling this again replaces the pager instead of stacking a second one.
        emojiLayout.removeAllViews();
        emojiLayout.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void onEmojiClick(EmojiBean emoji) {
        if (emoji.getId() == 0) {
            // A down/up pair of KEYCODE_DEL is handled by the EditText like a backspace key at the
            // cursor.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            // A missing selection reports -1 and is clamped to 0. min and max handle a selection
            // made backwards; for example, start 5 and end 2 replaces characters 2 to 5 with the
            // emoji.
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji.getUnicodeInt());
        }
    }

    /** Whether the emoji or add panel is open. */
    public boolean getBottomIsShow() {
        // Also false while no bottom layout has been bound.
        return bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the panel; with showSoftInput the keyboard takes its place.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        // Does nothing when the panel is already hidden. Only the emoji button has a selected
        // state to reset.
        if (getBottomIsShow()) {
            bottomLayout.setVisibility(View.GONE);
            if (emojiButton != null) {
                emojiButton.setSelected(false);
            }
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        if (editText != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        editText.requestFocus();
        // Posted so the keyboard request runs after the current focus and visibility changes have
        // been applied.
        editText.post(() -> inputManager.showSoftInput(editText, 0));
    }

    private void togglePanel(LinearLayout show, LinearLayout hide) {
        // Tapping the button of the panel already open closes it back to the keyboard. If the
        // other panel is open, execution falls through and switches panels without raising the
        // keyboard.
        if (getBottomIsShow() && show.getVisibility() == View.VISIBLE) {
            lockContentHeight();
            hideBottomLayout(true);
            unlockContentHeightDelayed();
            return;
        }
        // Opening a panel leaves talk mode, so the text box is visible again for emoji input.
        if (audioButton != null && audioButton.getVisibility() == View.VISIBLE) {
            audioButton.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            audioIv.setSelected(false);
        }
        // The list is pinned before the keyboard hides, so it keeps its height while the keyboard
        // closes and the panel opens.
        lockContentHeight();
        hideSoftInput();
        show.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        if (emojiButton != null) {
            emojiButton.setSelected(show == emojiLayout);
        }
        unlockContentHeightDelayed();
        updateSendButton();
    }

    private void updateSendButton() {
        if (sendButton == null || editText == null) {
            return;
        }
        // Text in a hidden text box does not count, so talk mode always shows the add button.
        boolean hasText = editText.getVisibility() == View.VISIBLE && editText.getText().length() > 0;
        sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (addButton != null) {
            addButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }

    /** Fixes the message list's height while the keyboard and the panel trade places. */
    private void lockContentHeight() {
        if (contentLayout == null || !(contentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The current measured height, with weight set to 0, so the fixed height wins over the
        // weighted share.
        params.height = contentLayout.getHeight();
        params.weight = 0f;
        contentLayout.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        if (contentLayout == null || !(contentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        // After 200 ms the original height and weight are restored, and the list fills whatever
        // space the keyboard or panel leaves. Each lock/unlock pair posts its own restore, and all
        // of them write the same saved values.
        handler.postDelayed(() -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            params.height = contentHeight;
            params.weight = contentWeight;
            contentLayout.setLayoutParams(params);
        }, 200L);
    }
}
