/*
 * Serializable description of one skin entry: an Integer id, a brand, several picture and colour
 * strings, and one OpenSkin, ChatSkin, SendSkin and DetailSkin. Its accessors store and return
 * values unchanged with no checks. SettingSkinBean keeps a list of these entries. All field types
 * are themselves Serializable, so Java serialization can write a whole entry together with its
 * nested holders.
 */
package org.telegram.utils.skinbean;

import java.io.Serializable;

public class SkinList implements Serializable {

        /**
         * The id is a boxed Integer, so an unset id is null rather than 0, and unboxing the result
         * of getId() to an int would then throw a NullPointerException.
         */
        private Integer id;
        private String brand;
        private String brandLogoPic;
        private String previewPic;
        private String titleColor;
        private String subTitleColor;
        private String ralvovelLogoColor;
        private String ralvovelLogoPic;
        /**
         * The nested holders stay null until their setters run, so callers must check the results
         * of getOpenSkin(), getChatSkin(), getSendSkin() and getDetailSkin() for null before using
         * them.
         */
        private OpenSkin openSkin;
        private ChatSkin chatSkin;
        private SendSkin sendSkin;
        private DetailSkin detailSkin;
        private String emptyPic;

        public Integer getId() {
            return id;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrandLogoPic() {
            return brandLogoPic;
        }

        public String getPreviewPic() {
            return previewPic;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getSubTitleColor() {
            return subTitleColor;
        }

        public String getRalvovelLogoColor() {
            return ralvovelLogoColor;
        }

        public String getRalvovelLogoPic() {
            return ralvovelLogoPic;
        }

        public OpenSkin getOpenSkin() {
            return openSkin;
        }

        public ChatSkin getChatSkin() {
            return chatSkin;
        }

        public SendSkin getSendSkin() {
            return sendSkin;
        }

        public DetailSkin getDetailSkin() {
            return detailSkin;
        }

        public String getEmptyPic() {
            return emptyPic;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrandLogoPic(String brandLogoPic) {
            this.brandLogoPic = brandLogoPic;
        }

        public void setPreviewPic(String previewPic) {
            this.previewPic = previewPic;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public void setSubTitleColor(String subTitleColor) {
            this.subTitleColor = subTitleColor;
        }

        public void setRalvovelLogoColor(String ralvovelLogoColor) {
            this.ralvovelLogoColor = ralvovelLogoColor;
        }

        public void setRalvovelLogoPic(String ralvovelLogoPic) {
            this.ralvovelLogoPic = ralvovelLogoPic;
        }

        public void setOpenSkin(OpenSkin openSkin) {
            this.openSkin = openSkin;
        }

        public void setChatSkin(ChatSkin chatSkin) {
            this.chatSkin = chatSkin;
        }

        public void setSendSkin(SendSkin sendSkin) {
            this.sendSkin = sendSkin;
        }

        public void setDetailSkin(DetailSkin detailSkin) {
            this.detailSkin = detailSkin;
        }

        public void setEmptyPic(String emptyPic) {
            this.emptyPic = emptyPic;
        }

        @Override
        public String toString() {
            // The nested holders print through their own toString methods, so their fields appear
            // inline. A null holder prints as plain null, while a null string field prints as
            // 'null' in quotes.
            return "SkinList{" +
                    "id=" + id +
                    ", brand='" + brand + '\'' +
                    ", brandLogoPic='" + brandLogoPic + '\'' +
                    ", previewPic='" + previewPic + '\'' +
                    ", titleColor='" + titleColor + '\'' +
                    ", subTitleColor='" + subTitleColor + '\'' +
                    ", ralvovelLogoColor='" + ralvovelLogoColor + '\'' +
                    ", ralvovelLogoPic='" + ralvovelLogoPic + '\'' +
                    ", openSkin=" + openSkin +
                    ", chatSkin=" + chatSkin +
                    ", sendSkin=" + sendSkin +
                    ", detailSkin=" + detailSkin +
                    ", emptyPic='" + emptyPic + '\'' +
                    '}';
        }
    }
