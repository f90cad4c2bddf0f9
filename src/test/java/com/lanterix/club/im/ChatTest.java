package com.lanterix.club.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stub.server.StubServer.seedId;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.im.activity.ChatActivity;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.ImageMsgBody;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.Message;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgSendStatus;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgType;
import com.lanterix.club.mvvm.ui.im.bean.msgbody.TextMsgBody;
import com.lanterix.club.mvvm.ui.im.socket.SocketManager;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J42: the private chat between Budi and a partner, over the REST calls and the socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @After
    public void close() {
        Api.closeAll();
    }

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

    private void send(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.inputImitate);
        input.setText(text);
        chat.findViewById(R.id.sendLayout).performClick();
        if (SocketManager.getClient() == null || !SocketManager.getClient().isOpen()) {
            // the first press only connects; the text stays for the next press
            Wait.until(() -> SocketManager.getClient() != null && SocketManager.getClient().isOpen());
            chat.findViewById(R.id.sendLayout).performClick();
        }
    }

    @Test
    public void showsTheHistoryAndTheFollowState() {
        ChatActivity chat = open(seedId("user", 1), "Ayu");
        Wait.until(() -> text(chat, "Kemang, next to the bookshop.") != null);
        assertEquals("left", text(chat, "Kemang, next to the bookshop.").getSenderId());
        assertEquals("right", text(chat, "Great, see you there on Saturday!").getSenderId());
        assertEquals(MsgType.TIME, rows(chat).get(0).getMsgType());
        // Budi follows Ayu: no follow button
        Wait.until(() -> chat.findViewById(R.id.titleTextView).getVisibility() == View.GONE);
    }

    @Test
    public void sendsTextOverTheSocketAndReceivesPushes() {
        ChatActivity chat = open(seedId("user", 4), "Dimas");
        Wait.settle(300);
        String text = "socket hello " + System.nanoTime();
        send(chat, text);
        // the echo from the server marks the row sent and gives it its record id
        Wait.until(() -> text(chat, text) != null && text(chat, text).getId() != null);
        assertEquals(MsgSendStatus.SENT, text(chat, text).getSentStatus());
        assertEquals("right", text(chat, text).getSenderId());
        String dimas = Api.token("60123456789");
        assertTrue(Api.call(dimas, "chat/talk/record", "receiver_id", seedId("user", 2)).toString().contains(text));
        // Dimas answers: the frame pushed to Budi adds a left row
        Api.call(dimas, "chat/message/file", "receiver_id", seedId("user", 2), "file_path", "http://x/image/dimas.jpg", "sign_id", "9");
        Wait.until(() -> ofType(chat, MsgType.IMAGE) != null);
        assertEquals("left", ofType(chat, MsgType.IMAGE).getSenderId());
    }

    @Test
    public void revokesAndDeletesOwnMessages() {
        ChatActivity chat = open(seedId("user", 4), "Dimas");
        Wait.settle(300);
        String first = "to revoke " + System.nanoTime();
        String second = "to delete " + System.nanoTime();
        send(chat, first);
        Wait.until(() -> text(chat, first) != null && text(chat, first).getId() != null);
        send(chat, second);
        Wait.until(() -> text(chat, second) != null && text(chat, second).getId() != null);

        new ChatActivity.LongPressOptionListener(text(chat, first), chat).onObject(2);
        Wait.until(() -> text(chat, first) == null);
        assertNotNull(ofType(chat, MsgType.ROUND));

        new ChatActivity.LongPressOptionListener(text(chat, second), chat).onObject(3);
        chat.getWindow().getDecorView().findViewById(R.id.cancelButton_50e).performClick();
        Wait.until(() -> text(chat, second) == null);
        String records = Api.call(token, "chat/talk/record", "receiver_id", seedId("user", 4)).toString();
        assertTrue(!records.contains(second) && !records.contains(first));
    }

    @Test
    public void refusedRevokeKeepsTheMessage() {
        ChatActivity chat = open(seedId("user", 1), "Ayu");
        Wait.until(() -> text(chat, "Kemang, next to the bookshop.") != null);
        // a message of the partner can't be recalled
        new ChatActivity.LongPressOptionListener(text(chat, "Kemang, next to the bookshop."), chat).onObject(2);
        Wait.until(() -> "Only the sender can recall a message".equals(Api.toast()));
        assertNotNull(text(chat, "Kemang, next to the bookshop."));
    }

    @Test
    public void sendsAPickedImage() throws Exception {
        ChatActivity chat = open(seedId("user", 4), "Dimas");
        Wait.settle(300);
        SocketManager.connect(chat);
        Wait.until(() -> SocketManager.getClient() != null && SocketManager.getClient().isOpen());
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        media.setSize(file.length());
        media.setFileName(file.getName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        new ChatActivity.MediaResultListener(chat).onResult(picked);
        // uploaded, sent with chat/message/file and echoed back over the socket
        Wait.until(() -> {
            Message m = ofType(chat, MsgType.IMAGE);
            return m != null && m.getId() != null;
        });
        String url = ((ImageMsgBody) ofType(chat, MsgType.IMAGE).getBody()).getThumbUrl();
        assertTrue(url.startsWith("http"));
        assertTrue(Api.call(token, "chat/talk/record", "receiver_id", seedId("user", 4)).toString().contains(url));
    }
}
