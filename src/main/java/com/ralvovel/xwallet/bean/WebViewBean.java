/*
 * Holds page settings as plain fields: title and colour strings, a float opacity, an icon, an int
 * subscribeId, several flags, and two nested objects, BackPara and RightBack. Each nested object
 * has its own colour, hidden flag and extra options. Everything is stored and returned unchanged.
 * The fields with initial values are lightAndDarkMode (false), isShowLine (true) and the isHidden
 * flag in each nested class (false); the rest take Java defaults.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class WebViewBean implements Serializable {
    private String titleColor;
    private boolean blackBackIcon;
    private String bgColor;
    /**
     * opacity reads 0.0f unless set, and nothing here limits it to a range.
     */
    private float opacity;
    private String title;
    /**
     * The field is spelled Icon with a capital I, while the accessors are getIcon and setIcon.
     * Field-based JSON mapping therefore uses the key Icon, and bean-property tools use icon.
     */
    private String Icon;
    private int subscribeId;
    private String color;
    private boolean lightAndDarkMode = false;
    private BackPara back;
    private RightBack right;
    /**
     * Starts true, so a bean built with the no-argument constructor shows the line unless
     * setShowLine(false) runs. The field is isShowLine but the bean property is showLine, so
     * field-based mappers and property-based tools use different keys.
     */
    private boolean isShowLine = true;

    public BackPara getBack() {
        return back;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return Icon;
    }

    public float getOpacity() {
        return opacity;
    }

    public RightBack getRight() {
        return right;
    }

    public int getSubscribeId() {
        return subscribeId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public boolean isBlackBackIcon() {
        return blackBackIcon;
    }

    public boolean isLightAndDarkMode() {
        return lightAndDarkMode;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setBack(BackPara back) {
        this.back = back;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBlackBackIcon(boolean blackBackIcon) {
        this.blackBackIcon = blackBackIcon;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public void setLightAndDarkMode(boolean lightAndDarkMode) {
        this.lightAndDarkMode = lightAndDarkMode;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setRight(RightBack right) {
        this.right = right;
    }

    public void setShowLine(boolean isShowLine) {
        this.isShowLine = isShowLine;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * BackPara and RightBack are non-static inner classes, so each needs an enclosing WebViewBean
     * and keeps a reference to it. Both implement Serializable, so back and right may be set
     * when a WebViewBean goes through Java serialization.
     */
    public class BackPara implements Serializable {
        private String color;
        private boolean popToRoot;
        /**
         * Starts false. The field is isHidden but the accessors are isHidden() and setHidden(), so
         * field-based mappers use the key isHidden and bean-property tools use hidden.
         */
        private boolean isHidden = false;

        public String getColor() {
            return color;
        }

        public boolean isHidden() {
            return isHidden;
        }

        public boolean isPopToRoot() {
            return popToRoot;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }

        public void setPopToRoot(boolean popToRoot) {
            this.popToRoot = popToRoot;
        }
    }

    public class RightBack implements Serializable {
        private String color;
        private String title;
        /**
         * Same naming split as BackPara.isHidden: the field key is isHidden and the bean property
         * is hidden, starting false.
         */
        private boolean isHidden = false;
        private String image;
        private boolean pushNext;

        public String getColor() {
            return color;
        }

        public String getImage() {
            return image;
        }

        /**
         * This boolean getter uses the get prefix, so the bean property is pushNext, matching the
         * field name.
         */
        public boolean getPushNext() {
            return pushNext;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHidden() {
            return isHidden;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPushNext(boolean pushNext) {
            this.pushNext = pushNext;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
