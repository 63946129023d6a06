/*
 * Drives the red-packet feature end to end under Robolectric against a backend started afresh for
 * each test. Setup registers Ann and Ben as wallet accounts, gives Ann's card 100 USDT and Ben's
 * an empty card, and signs them into Telegram slots 0 and 1. The helpers chain in order: send
 * signs Ann into the wallet and calls pay, which drives RedPacketActivity up to the pay-password
 * dialog. open reads the last message send added to SendMessagesHelper.sent, so it must come after
 * a send. The tests then check ledger balances and orders, local records and on-screen texts.
 * Every helper sets UserConfig.selectedAccount before it builds an activity, because the screens
 * read the slot it names.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.fingerprint.PassWordInputDialog;
import com.ralvovel.xwallet.ui.newhome.ActivityRedPacketOpenList;
import com.ralvovel.xwallet.ui.newhome.ActivityRedPacketRecord;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.SkinManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.ChatMessageRedLeftCell1;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import backend.AccountEndpoints;
import backend.BackendServer;
import backend.Ledger;

/** Red packets in the Telegram chat: Ann sends one to Ben from RedPacketActivity, Ben opens it from its chat cell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // the open list's rows show below its header
public class RedPacketTest {
    /**
     * A new server per test; stopBackend stops it after each test, so packet ids start again in
     * every test.
     */
    private BackendServer server;
    private Ledger.Card annCard, benCard;
    private TLRPC.User ann, ben;
    /**
     * Gives open and localRecord access to app.payment, which makes the red-packet calls.
     */
    private final ApplicationLoader app = (ApplicationLoader) ApplicationLoader.applicationContext;

    @Before
    public void twoUsers() throws Exception {
        server = Wallets.start();
        Accounts.register(server, "ben@example.com", "secret123");
        Accounts.register(server, "ann@example.com", "secret123");
        annCard = server.ledger.newCard(userNum("ann@example.com"), "S1", 0, "Ann's card");
        server.ledger.deposit(annCard.userNum, annCard.cardNum, "USDT", new BigDecimal("100"));
        benCard = server.ledger.newCard(userNum("ben@example.com"), "S1", 0, "Ben's card");
        ben = telegramSignIn(1, "Ben");
        ann = telegramSignIn(0, "Ann");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private String userNum(String email) {
        // findFirst().get() throws NoSuchElementException when no account has that e-mail, so the
        // address must be registered first.
        return server.accounts.accounts.values().stream().filter(a -> a.email.equals(email)).findFirst().get().userNum;
    }

    /** The host's sign-in screen for the account slot. */
    private static TLRPC.User telegramSignIn(int account, String name) {
        // Set first, because the login activity and the user lookup below both work on the
        // selected slot.
        UserConfig.selectedAccount = account;
        Activity login = Robolectric.buildActivity(LaunchActivity.class, new Intent().putExtra("fragment", "activateLogin")).setup().get();
        // Takes the first visible EditText and Button on the sign-in screen as the name field and
        // the confirm button.
        find(login.getWindow().getDecorView(), EditText.class, v -> true).setText(name);
        find(login.getWindow().getDecorView(), Button.class, v -> true).performClick();
        // The user the slot now has as its client, which the tests use for chat ids and as the
        // opener's id.
        return MessagesController.getInstance(account).getUser(UserConfig.getInstance(account).getClientUserId());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE && test.test((T) view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Ann, signed in to the wallet, opens RedPacketActivity in her chat with Ben, types the amount, taps send and types her pay password. */
    private PassWordInputDialog pay(String amount, String payPassword) throws Exception {
        // A null share count means a one-to-one chat with Ben.
        return pay(amount, payPassword, null);
    }

    /** The same in a group chat when a number of shares is given. */
    private PassWordInputDialog pay(String amount, String payPassword, String number) throws Exception {
        UserConfig.selectedAccount = 0;
        LaunchActivity chat = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Bundle args = new Bundle();
        // With no share count the screen gets Ben's user id. With a count it gets the fixed chat
        // id 77, and the screen is built in group mode.
        args.putInt(number == null ? "user_id" : "chat_id", number == null ? ben.id : 77);
        chat.presentFragment(new RedPacketActivity(args, number != null));
        View page = chat.getWindow().getDecorView();
        // The amount and share fields are told apart by their hint strings, because the screen
        // holds more than one EditText.
        String hint = chat.getString(R.string.telegram_red_packet_amount), shares = chat.getString(R.string.telegram_red_packet_quantity);
        find(page, EditText.class, e -> hint.equals(String.valueOf(e.getHint()))).setText(amount);
        if (number != null) {
            find(page, EditText.class, e -> shares.equals(String.valueOf(e.getHint()))).setText(number);
        }
        Button sendButton = find(page, Button.class, b -> true);
        // The test clicks only once the screen has enabled the button after the amount was typed.
        Accounts.until(sendButton::isEnabled);
        sendButton.performClick();
        // The pay-password dialog is a fragment tagged "pass"; clicking send adds it.
        Accounts.until(() -> chat.getFragmentManager().findFragmentByTag("pass") != null);
        PassWordInputDialog dialog = (PassWordInputDialog) chat.getFragmentManager().findFragmentByTag("pass");
        // The dialog is ready once it shows a text with the tail of Ann's card number from index
        // 12. substring(12) throws if the card number is shorter than that.
        Accounts.until(() -> find(dialog.getView(), TextView.class, t -> t.getText().toString().contains(annCard.cardNum.substring(12))) != null);
        ((EditText) dialog.getView().findViewById(R.id.psw_input_view)).setText(payPassword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // the pad hands the password on after 150 ms
        // Returns either once the dialog has gone or once the authenticator-code field shows.
        // Callers that expect 2FA read that field from the returned dialog.
        Accounts.until(() -> false == dialog.isAdded() || dialog.getView().findViewById(R.id.input_pass_vertify).isShown());
        return dialog;
    }

    private void send(String amount) throws Exception {
        // Takes the count first, because the list is static and keeps growing; the wait below
        // looks only for a message this send added.
        int sent = SendMessagesHelper.sent.size();
        Accounts.signIn("ann@example.com", "secret123");
        // The fixed password "123456" is the pay password every successful send here uses.
        pay(amount, "123456");
        Accounts.until(() -> SendMessagesHelper.sent.size() > sent);
    }

    /**
     * The user, signed in to the wallet and to Telegram in the account slot, gets Ann's last message as a
     * red-packet cell and taps it: the host's part (the README's example). What the open answered.
     */
    private Map open(String email, int account, TLRPC.User user) throws Exception {
        // The opener must be signed in to the wallet and have the matching Telegram slot selected
        // before the chat activity is built.
        Accounts.signIn(email, "secret123");
        UserConfig.selectedAccount = account;
        LaunchActivity chat = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The most recent packet sent, whichever test step sent it.
        MessageObject message = SendMessagesHelper.sent.get(SendMessagesHelper.sent.size() - 1);
        List<String> link = Uri.parse(((TLRPC.TL_messageEntityTextUrl) message.messageOwner.entities.get(0)).url).getPathSegments();
        // The packet's id and secret are the last two path segments of the message's link. The
        // first packet of a test has a link ending in .../1001/<secret>, which gives id "1001".
        String id = link.get(link.size() - 2), secret = link.get(link.size() - 1), me = String.valueOf(user.id);
        ChatMessageRedLeftCell1 cell = new ChatMessageRedLeftCell1(chat, false);
        // Attached to the activity's layout so the cell is in the window and can be clicked.
        chat.actionBarLayout.addView(cell);
        // Loads the packet's info for this opener, stores it on the message and in the local
        // record, then binds the cell. The wait before the click depends on this.
        app.payment.findRedPacketInfo(chat, id, me, info -> {
            message.setMap((Map) info);
            app.payment.insertRedPacketInfo(chat, (Map) info);
            cell.bindMessage(message);
        });
        AtomicReference<Map> answer = new AtomicReference<>();
        // The click runs the opening chain in order. It fetches the packet's secretNum, opens the
        // packet as this user, updates the message and cell, merges the answer into the local row
        // and saves it, and reports the skin. The answer is stored only at the end, so open
        // returns after every step has been started. skinId must be a number in the answer, or the
        // cast or intValue throws.
        cell.setOnClickListener(v -> app.payment.findRedPacketEncrypt(v, id, secret, e ->
                app.payment.openRedPacket(v, me, (String) ((Map) e).get("secretNum"), opened -> {
                    message.setMap((Map) opened);
                    cell.refreshRedPacketData();
                    app.payment.queryRedPacketInfo(chat, id, row -> {
                        ((Map) row).putAll((Map) opened);
                        app.payment.updateRedPacketInfo(chat, (Map) row, done -> { });
                    });
                    app.payment.userRedPacket(Integer.parseInt(id), "", true, ((Number) ((Map) opened).get("skinId")).intValue());
                    answer.set((Map) opened);
                })));
        // The test clicks only after findRedPacketInfo has bound the cell; before that the message
        // has no map.
        Accounts.until(() -> message.getMap() != null);
        cell.performClick();
        Accounts.until(() -> answer.get() != null);
        // The tests read "result" from this answer: true when the opener got money, false
        // otherwise.
        return answer.get();
    }

    @Test
    public void sentRedPacketDebitsTheCardAndGoesIntoTheChat() throws Exception {
        send("10");

        assertEquals(new BigDecimal("90"), server.ledger.account(annCard, "USDT").balance);
        // The first message in Ann's chat with Ben is this packet, since each test starts on a
        // fresh backend.
        MessageObject message = SendMessagesHelper.chat(ann.id, ben.id).get(0);
        String url = ((TLRPC.TL_messageEntityTextUrl) message.messageOwner.entities.get(0)).url;
        // 1001 is the id of the first packet on a fresh server; the second one sent in a test is
        // 1002.
        assertTrue(url, url.startsWith(ServerHost.TELEGRAM_RED_PACKET + "/" + ServerHost.TELEGRAM_RED_PACKET_VERSION + "/1001/"));
        // compareTo rather than equals, so 10 matches whatever scale the order's amount has.
        assertEquals(1, server.ledger.orders(o -> o.orderType == Ledger.RED_SEND && o.amount.compareTo(BigDecimal.TEN) == 0).size());
    }

    @Test
    public void amountTypedWithADecimalCommaIsSent() throws Exception {
        // The comma is read as a decimal point: 100 - 2.5 = 97.5. compareTo is used because the
        // balance's scale may differ from 97.5's.
        send("2,5");

        assertEquals(0, new BigDecimal("97.5").compareTo(server.ledger.account(annCard, "USDT").balance));
    }

    @Test
    public void redPacketOpenedFromTheChatCellCreditsTheOpenerAndListsHim() throws Exception {
        send("10");
        assertEquals(true, open("ben@example.com", 1, ben).get("result"));

        assertEquals(new BigDecimal("10"), server.ledger.account(benCard, "USDT").balance);
        // The open list screen that opening the packet started. Its intent is kept and reused
        // below to show Ann the same packet.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity benSees = Robolectric.buildActivity(ActivityRedPacketOpenList.class, started).setup().get();
        Accounts.until(() -> Screens.texts(benSees).contains("10 USDT"));
        assertTrue(Screens.texts(benSees).toString(), Screens.texts(benSees).contains("Certified Ben's card"));
        // Ben's local record shows his 10 USDT once it is marked opened.
        assertEquals("10", localRecord("1001").get("mineAmount"));

        // The same list seen by the sender shows who opened it, by e-mail.
        Accounts.signIn("ann@example.com", "secret123");
        Activity annSees = Robolectric.buildActivity(ActivityRedPacketOpenList.class, started).setup().get();
        Accounts.until(() -> Screens.texts(annSees).contains("ben@example.com"));
        assertTrue(Screens.texts(annSees).toString(), Screens.texts(annSees).contains("10 USDT"));
    }

    /** The chat's local record of the packet once it shows as opened. */
    private Map localRecord(String id) throws Exception {
        AtomicReference<Map> row = new AtomicReference<>();
        // Queries again on each check until a row exists whose status is the string "1.0", so the
        // row is returned only once it records the open.
        Accounts.until(() -> {
            app.payment.queryRedPacketInfo(app, id, r -> row.set((Map) r));
            return row.get() != null && "1.0".equals(row.get().get("status"));
        });
        return row.get();
    }

    @Test
    public void recordsListWhatWasOpenedAndSentAndTheUnopenedRestIsRefunded() throws Exception {
        send("10");
        open("ben@example.com", 1, ben);
        // open last signed Ben in, so this is Ben's record screen with the packet he received from
        // Ann.
        Activity received = Robolectric.buildActivity(ActivityRedPacketRecord.class).setup().get();
        Accounts.until(() -> Screens.texts(received).contains("+ 10 USDT"));
        assertTrue(Screens.texts(received).toString(), Screens.texts(received).contains("Ann"));

        // The second packet, id 1002. Expiring it unopened refunds its 5: 100 - 10 - 5 + 5 = 90.
        send("5");
        server.redPackets.expire(1002);
        assertEquals(new BigDecimal("90"), server.ledger.account(annCard, "USDT").balance);
        assertEquals(1, server.ledger.orders(o -> o.orderType == Ledger.RED_REFUND && o.toCard.equals(annCard.cardNum)).size());
        Activity sent = Robolectric.buildActivity(ActivityRedPacketRecord.class).setup().get();
        // Switches to the sent tab, which should list both of Ann's packets.
        sent.findViewById(com.ralvovel.xwallet.R.id.llSend).performClick();
        Accounts.until(() -> Screens.texts(sent).contains("- 5 USDT"));
        assertTrue(Screens.texts(sent).toString(), Screens.texts(sent).contains("- 10 USDT"));
    }

    @Test
    public void eachOpenerGetsOneShareWhileThePacketLastsAndTheRestIsRefundedOnce() throws Exception {
        send("10");
        assertEquals(true, open("ben@example.com", 1, ben).get("result"));
        // A second open by the same user and an open by the sender both answer false.
        assertEquals(false, open("ben@example.com", 1, ben).get("result"));
        assertEquals(false, open("ann@example.com", 0, ann).get("result"));
        // Ben took the whole first packet, so expiring it returns null.
        assertNull(server.redPackets.expire(1001));

        send("5");
        server.redPackets.expire(1002);
        // A second expiry and a later open must move no money. Ben keeps 10, Ann has 100 - 10 - 5
        // + 5 = 90, and there is one refund in all.
        server.redPackets.expire(1002);
        assertEquals(false, open("ben@example.com", 1, ben).get("result"));
        assertEquals(new BigDecimal("10"), server.ledger.account(benCard, "USDT").balance);
        assertEquals(new BigDecimal("90"), server.ledger.account(annCard, "USDT").balance);
        assertEquals(1, server.ledger.orders(o -> o.orderType == Ledger.RED_REFUND).size());
    }

    @Test
    public void sendingNeedsThePayPasswordAndAboveTheLimitTheAuthenticatorCode() throws Exception {
        // Taken before any attempt, to show at the end that the refused payment sent no message.
        int sent = SendMessagesHelper.sent.size();
        Accounts.signIn("ann@example.com", "secret123");
        // "654321" is not the pay password the other sends use, so nothing is debited.
        pay("10", "654321");
        assertEquals(new BigDecimal("100"), server.ledger.account(annCard, "USDT").balance);

        AccountEndpoints.Account account = server.accounts.accounts.get(annCard.userNum);
        // Turns 2FA on directly on the backend account. The deposit makes 2100, so 1500 can be
        // paid, and that amount brings up the authenticator field.
        account.otpSecret = "JBFHX9CSUMMI2IFV";
        account.otpAuthStatus = 1;
        server.ledger.deposit(annCard.userNum, annCard.cardNum, "USDT", new BigDecimal("2000"));
        View twoFa = pay("1500", "123456").getView();
        assertTrue(twoFa.findViewById(R.id.input_pass_vertify).isShown());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // A pasted non-numeric code is refused with the no_valid_2fa_code toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "abc"));
        twoFa.findViewById(R.id.password_paste).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_valid_2fa_code), Wallets.toast());
        // A wrong six-digit code: adding 500000 modulo 1000000 changes the first digit. A current
        // code of 123456 becomes 623456, and 700000 becomes 200000.
        String code = AccountEndpoints.totp(account.otpSecret, System.currentTimeMillis());
        ((EditText) twoFa.findViewById(R.id.input_pass_vertify)).setText(String.format("%06d", (Integer.parseInt(code) + 500000) % 1000000));
        twoFa.findViewById(R.id.password_confrim).performClick();
        Accounts.until(() -> Wallets.toast().equals(RuntimeEnvironment.getApplication().getString(R.string.send_red_packet_fail)));
        // The refused payment leaves 100 + 2000 and adds no chat message.
        assertEquals(new BigDecimal("2100"), server.ledger.account(annCard, "USDT").balance);
        assertEquals(sent, SendMessagesHelper.sent.size());

        // With the current authenticator code the payment goes through: 2100 - 1500 = 600.
        twoFa = pay("1500", "123456").getView();
        ((EditText) twoFa.findViewById(R.id.input_pass_vertify)).setText(AccountEndpoints.totp(account.otpSecret, System.currentTimeMillis()));
        twoFa.findViewById(R.id.password_confrim).performClick();
        Accounts.until(() -> SendMessagesHelper.sent.size() > sent);
        assertEquals(new BigDecimal("600"), server.ledger.account(annCard, "USDT").balance);
    }

    @Test
    public void skinChosenFromTheSendScreenGoesWithTheNextRedPacket() throws Exception {
        Map<String, Object> skin = new HashMap<>();
        skin.put("id", 2);
        skin.put("brand", "Acme");
        skin.put("openSkin", Map.of("backgroundColor", "#ff8800"));
        // Adds a skin with id 2 to the skins the backend serves.
        server.home.skins.add(skin);
        Accounts.signIn("ann@example.com", "secret123");
        UserConfig.selectedAccount = 0;
        LaunchActivity chat = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // An empty bundle names no chat; the screen is opened here only to reach its skin cover.
        chat.presentFragment(new RedPacketActivity(new Bundle(), false));
        // The cover that opens the skin list is the parent of the brand-name text.
        View cover = (View) chat.findViewById(R.id.tvBrandName).getParent();
        Accounts.until(cover::isShown);
        cover.performClick();
        Activity skins = Screens.next(chat);
        RecyclerView list = skins.findViewById(com.ralvovel.xwallet.R.id.recyclerview);
        // Two rows are expected; the second is tapped, which should select skin 2.
        Accounts.until(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertEquals(2, SkinManager.getSkinId());

        send("10");
        // The first packet on this server records skin 2.
        assertEquals(2, server.redPackets.packets.get(0).skinId);
    }

    @Test
    public void chatTabAsksToActivateTelegramThenShowsTheChats() throws Exception {
        Accounts.signIn("ann@example.com", "secret123");
        UserConfig.selectedAccount = 2;
        UserConfig.getInstance(2).setCurrentUser(null); // a slot no earlier test signed in
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = controller.get();
        ((ViewPager) main.findViewById(com.ralvovel.xwallet.R.id.vp_main_container)).setCurrentItem(2);
        View activate = main.findViewById(com.ralvovel.xwallet.R.id.activate_btn);
        activate.performClick();
        // The first tap, before the terms are read through, only shows the agree_privacy toast.
        assertEquals(main.getString(com.ralvovel.xwallet.R.string.agree_privacy), Wallets.toast());

        ScrollView terms = main.findViewById(com.ralvovel.xwallet.R.id.scrollView);
        // The main looper is idled before and after scrolling, and computeScroll is called, so the
        // scroll to the end is applied before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        terms.fullScroll(View.FOCUS_DOWN); // scrolled through to the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        terms.computeScroll();
        activate.performClick();
        Activity login = Screens.next(main);
        find(login.getWindow().getDecorView(), EditText.class, v -> true).setText("Cleo");
        find(login.getWindow().getDecorView(), Button.class, v -> true).performClick();
        // Pausing and resuming makes the main screen pick up the now-activated slot before the
        // chat list is checked.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UserConfig.getInstance(2).isClientActivated());
        // The chats with Ann and Ben show in slot 2's list.
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(List.of("Ann", "Ben")));
    }

    @Test
    public void luckyPacketInAGroupSharesTheWholeAmountAmongItsOpeners() throws Exception {
        Accounts.register(server, "cleo@example.com", "secret123");
        Ledger.Card cleoCard = server.ledger.newCard(userNum("cleo@example.com"), "S1", 0, "Cleo's card");
        TLRPC.User cleo = telegramSignIn(2, "Cleo");
        int sent = SendMessagesHelper.sent.size();
        Accounts.signIn("ann@example.com", "secret123");
        // The share count "2" makes this a group packet for two openers.
        pay("10", "123456", "2");
        Accounts.until(() -> SendMessagesHelper.sent.size() > sent);

        assertEquals(true, open("ben@example.com", 1, ben).get("result"));
        assertEquals(true, open("cleo@example.com", 2, cleo).get("result"));
        // The sender cannot open her own packet, even with a share left.
        assertEquals(false, open("ann@example.com", 0, ann).get("result"));
        BigDecimal bens = server.ledger.account(benCard, "USDT").balance, cleos = server.ledger.account(cleoCard, "USDT").balance;
        assertTrue(bens + " " + cleos, bens.signum() > 0 && cleos.signum() > 0);
        // Each opener got a nonzero share and the shares add up to exactly 10; compareTo ignores
        // scale.
        assertEquals(0, bens.add(cleos).compareTo(BigDecimal.TEN));
    }
}
