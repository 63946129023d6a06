// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.pay;

/** The parts a send-red-packet screen builds, in the order the host asks for them. */
public class RedPacketInput {

    public interface RedPacketViewInput {
        void viewSetActionBar(int backIcon, int label);

        void viewSetActionBar(int backIcon, CharSequence label);

        void viewSetCoin(int title, int arrow);

        void viewSetAmount();

        void viewSetQuantity();

        void viewSetWishes();

        void viewSetSendButton();

        void viewSetTipsMessage();
    }
}
