/*
 * Robolectric tests of the one-to-one chat screen (talk_type "1") signed in as Budi, over REST
 * calls and the socket. open() logs in, keeps the token for direct record queries, and starts the
 * screen through Api.open, so the @After step destroys it. Rows are read from the adapter's data
 * by type and content, and send() copes with the socket connecting on the first press. The
 * partner's side is played by calling the API with his own token, and the pushed rows are watched
 * on the screen. The long-press helpers find the PopLongItem menu on the decor view and click its
 * rows by label.
 */
package com.lanterix.club.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.dialog.PopLongItem;
import com.lanterix.club.mvvm.ui.im.activity.ChatActivity;
import com.lanterix.club.mvvm.ui.im.adapter.PopAdapter;
import com.lanterix.club.mvvm.ui.im.bean.SurveyDialogEntity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.ImageMsgBody;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.Message;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgSendStatus;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgType;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.TextMsgBody;
import com.lanterix.club.mvvm.ui.im.socket.SocketManager;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The private chat between Budi and a partner, over the REST calls and the socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Destroys every screen started through Api.open after each test, so screens from earlier
     * tests leave the app's event bus.
     */
    @After
    public void close() {
        Api.closeAll();
    }

    private static final String DIMAS = MessageTabTest.DIMAS;
    /**
     * Set by open() and later used to read Budi's chat records directly.
     */
    private String token;

    private ChatActivity open(String receiverId, String nickname) {
        token = Session.login(MessageTabTest.BUDI).get("token").getAsString();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class)
                .putExtra("receiver_id", receiverId).putExtra("talk_type", "1")
                .putExtra("nickname", nickname).putExtra("user_avatar", "").putExtra("signType", 0);
        return Api.open(ChatActivity.class, intent);
    }

    @SuppressWarnings("unchecked")
    static List<Message> rows(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<Message, ?>) list.getAdapter()).getData();
    }

    /**
     * Returns the first TEXT row whose body text equals text, or null; the waits poll on that
     * null.
     */
    static Message text(ChatActivity chat, String text) {
        for (Message m : rows(chat)) {
            if (m.getMsgType() == MsgType.TEXT && text.equals(((TextMsgBody) m.getBody()).getMessage())) {
                return m;
            }
        }
        return null;
    }

    private static Message ofType(ChatActivity chat, MsgType type) {
        for (Message m : rows(chat)) {
            if (m.getMsgType() == type) {
                return m;
            }
        }
        return null;
    }

    /**
     * Image rows are matched by thumb URL, which the tests make unique with nanoTime.
     */
    private static Message image(ChatActivity chat, String url) {
        for (Message m : rows(chat)) {
            if (m.getMsgType() == MsgType.IMAGE && url.equals(((ImageMsgBody) m.getBody()).getThumbUrl())) {
                return m;
            }
        }
        return null;
    }

    private void send(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.inputImitate);
        input.setText(text);
        chat.findViewById(R.id.sendLayout).performClick();
        // If the client is missing or not open after the first press, the test waits for the
        // socket and presses again. The typed text is still in the input for that second press.
        if (SocketManager.getClient() == null || !SocketManager.getClient().isOpen()) {
            // the first press only connects; the text stays for the next press
            Wait.until(() -> SocketManager.getClient() != null && SocketManager.getClient().isOpen());
            chat.findViewById(R.id.sendLayout).performClick();
        }
    }

    @Test
    public void showsTheHistoryAndTheFollowState() {
        ChatActivity chat = open(Api.userId("628111111111"), "Ayu");
        Wait.until(() -> text(chat, "Kemang, next to the bookshop.") != null);
        // senderId "left" marks a received row and "right" a sent one. Row 0 must be a TIME
        // separator ahead of the history.
        assertEquals("left", text(chat, "Kemang, next to the bookshop.").getSenderId());
        assertEquals("right", text(chat, "Great, see you there on Saturday!").getSenderId());
        assertEquals(MsgType.TIME, rows(chat).get(0).getMsgType());
        // Budi follows Ayu: no follow button
        Wait.until(() -> chat.findViewById(R.id.titleTextView).getVisibility() == View.GONE);
    }

    @Test
    public void sendsTextOverTheSocketAndReceivesPushes() {
        ChatActivity chat = open(Api.userId(DIMAS), "Dimas");
        Wait.settle(300);
        String text = "socket hello " + System.nanoTime();
        send(chat, text);
        // the echo from the server marks the row sent and gives it its record id
        Wait.until(() -> text(chat, text) != null && text(chat, text).getId() != null);
        assertEquals(MsgSendStatus.SENT, text(chat, text).getSentStatus());
        assertEquals("right", text(chat, text).getSenderId());
        String dimas = Api.token(DIMAS);
        String budi = Api.userId(MessageTabTest.BUDI);
        // Read from Dimas's side, the chat records must contain the text sent over the socket.
        assertTrue(Api.call(dimas, "chat/talk/record", "receiver_id", budi).toString().contains(text));
        // Dimas answers: the frame pushed to Budi adds a left row
        String url = Api.picture("dimas" + System.nanoTime());
        // Sending a file message as Dimas with Budi as receiver must push a frame that adds a
        // "left" image row on Budi's open screen.
        Api.call(dimas, "chat/message/file", "receiver_id", budi, "file_path", url, "sign_id", "9");
        Wait.until(() -> image(chat, url) != null);
        assertEquals("left", image(chat, url).getSenderId());
    }

    /** Long-presses the view and gives the labels of the menu that opens. */
    private static List<String> longPress(ChatActivity chat, View view) {
        view.performLongClick();
        // Gives the menu time to attach to the decor view before popup() looks for it.
        Wait.settle(200);
        RecyclerView menu = popup(chat).findViewById(R.id.recyclerView);
        List<String> labels = new ArrayList<>();
        for (SurveyDialogEntity item : ((PopAdapter) menu.getAdapter()).getData()) {
            labels.add(item.getName());
        }
        return labels;
    }

    private static PopLongItem popup(ChatActivity chat) {
        ViewGroup decor = (ViewGroup) chat.getWindow().getDecorView();
        // Scans the decor's children from last to first, so the most recently added menu wins;
        // with none it throws AssertionError.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof PopLongItem) {
                return (PopLongItem) decor.getChildAt(i);
            }
        }
        throw new AssertionError("no menu");
    }

    private static void tapMenu(ChatActivity chat, String label) {
        RecyclerView menu = popup(chat).findViewById(R.id.recyclerView);
        List<SurveyDialogEntity> items = ((PopAdapter) menu.getAdapter()).getData();
        // The label must be in the menu. If it is absent, items.get runs past the end and throws
        // IndexOutOfBoundsException. Given the menu labels "Copy", "Recall" and "Recall" as the
        // label, at is 1.
        int at = 0;
        while (!label.equals(items.get(at).getName())) {
            at++;
        }
        // Copied into an effectively final local so the lambdas below can use it.
        int row = at;
        Wait.until(() -> menu.findViewHolderForAdapterPosition(row) != null);
        menu.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The drawn view of the message's row that holds the id. */
    private static View bubble(ChatActivity chat, Message message, int id) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Position of the message in the adapter data; the wait then needs the row to be laid out
        // before its child view is returned.
        int at = rows(chat).indexOf(message);
        Wait.until(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView.findViewById(id);
    }

    @Test
    public void aLongPressOnABubbleOffersCopyRecallAndDelete() {
        ChatActivity chat = open(Api.userId(DIMAS), "Dimas");
        Wait.settle(300);
        String mine = "to recall " + System.nanoTime();
        send(chat, mine);
        Wait.until(() -> text(chat, mine) != null && text(chat, mine).getId() != null);
        // Budi's own text bubble offers exactly Copy then Recall. After Recall the text row goes
        // and a ROUND-type row appears.
        assertEquals(Arrays.asList("Copy", "Recall"), longPress(chat, bubble(chat, text(chat, mine), R.id.tv_content)));
        tapMenu(chat, "Recall");
        Wait.until(() -> text(chat, mine) == null);
        assertNotNull(ofType(chat, MsgType.ROUND));
        // a picture from Dimas can only be deleted
        String dimas = Api.token(DIMAS);
        String url = Api.picture("dimas" + System.nanoTime());
        Api.call(dimas, "chat/message/file", "receiver_id", Api.userId(MessageTabTest.BUDI), "file_path", url, "sign_id", "9");
        Wait.until(() -> image(chat, url) != null);
        Message picture = image(chat, url);
        assertEquals(Arrays.asList("Delete"), longPress(chat, bubble(chat, picture, R.id.iv_image)));
        tapMenu(chat, "Delete");
        // Delete asks for confirmation, answered through cancelButton_50e on the decor view.
        chat.getWindow().getDecorView().findViewById(R.id.cancelButton_50e).performClick();
        Wait.until(() -> !rows(chat).contains(picture));
        // Budi's records must hold neither the recalled text nor the deleted picture's URL.
        String records = Api.call(token, "chat/talk/record", "receiver_id", Api.userId(DIMAS)).toString();
        assertTrue(!records.contains(mine) && !records.contains(url));
    }

    @Test
    public void anImageSentFromPlusArrivesAtTheOtherUser() throws Exception {
        ChatActivity chat = open(Api.userId(DIMAS), "Dimas");
        // Grants the media permissions, which the picker screen needs before it can start.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        SocketManager.connect(chat);
        Wait.until(() -> SocketManager.getClient() != null && SocketManager.getClient().isOpen());
        Wait.pickerReady();
        chat.findViewById(R.id.plusImg).performClick();
        chat.findViewById(R.id.actionBarTitle).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        media.setSize(file.length());
        media.setFileName(file.getName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked file is handed to the selector's result listener directly instead of through
        // the picker's own screens.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // uploaded, sent with chat/message/file and echoed back over the socket
        Message[] sent = new Message[1];
        Wait.until(() -> {
            sent[0] = rows(chat).get(rows(chat).size() - 1);
            return sent[0].getMsgType() == MsgType.IMAGE && sent[0].getId() != null;
        });
        String url = ((ImageMsgBody) sent[0].getBody()).getThumbUrl();
        // The thumb URL must start with http, which a local path does not, and Dimas's record with
        // Budi must contain it.
        assertTrue(url.startsWith("http"));
        String budi = Api.userId(MessageTabTest.BUDI);
        assertTrue(Api.call(Api.token(DIMAS), "chat/talk/record", "receiver_id", budi).toString().contains(url));
    }
}
