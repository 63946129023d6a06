/*
 * Holds a nested login response and makes every level an Android Parcelable so the whole tree can
 * pass through a Parcel. The outer bean carries a code and msg and wraps DataBeanX, which wraps
 * OutDataBean, whose DataBean leaf carries three token strings. Each level writes its fields in a
 * fixed order in writeToParcel and reads them back in the same order in readFromParcel; both the
 * Parcel constructor and CREATOR route through that method. Child objects go through
 * writeParcelable/readParcelable with the child's class loader, so a null child comes back as
 * null, and toString prints the whole tree by chaining the children's toString.
 */
package com.ralvovel.xwallet.bean.developer;

import android.os.Parcel;
import android.os.Parcelable;

public class DeveloperAuthLoginBean implements android.os.Parcelable {
    /**
     * Android finds this static field by the name CREATOR to rebuild instances, and
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<DeveloperAuthLoginBean> CREATOR = new Creator<DeveloperAuthLoginBean>() {
        @Override
        public DeveloperAuthLoginBean createFromParcel(Parcel in) {
            return new DeveloperAuthLoginBean(in);
        }

        @Override
        public DeveloperAuthLoginBean[] newArray(int size) {
            return new DeveloperAuthLoginBean[size];
        }
    };

    /**
     * These are public and filled either directly by callers or by readFromParcel; data holds the
     * nested payload.
     */
    public int code;
    public String msg;
    public DataBeanX data;

    /**
     * Only the outer class has a no-arg constructor, which leaves code at 0 and msg and data null.
     */
    public DeveloperAuthLoginBean() {
    }

    /**
     * Delegating to readFromParcel keeps the field order defined in one place.
     */
    public DeveloperAuthLoginBean(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, string, parcelable must match readFromParcel exactly; swapping two writes
        // would shift every later read, for example readInt would consume the bytes of msg.
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data,flags);
    }

    public void readFromParcel(Parcel dest){
        code = dest.readInt();
        msg = dest.readString();
        // DataBeanX's class loader lets the Parcel instantiate the nested class by name.
        data = dest.readParcelable(DataBeanX.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "DeveloperAuthLoginBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Has only the Parcel constructor, so outside a Parcel it cannot be created through its own
     * constructors.
     */
    public static class DataBeanX implements android.os.Parcelable {

        public OutDataBean outData;

        public DataBeanX(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel in) {
                return new DataBeanX(in);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The incoming flags are passed down so the nested write sees the same flags as this
            // one.
            dest.writeParcelable(outData,flags);
        }

        public void readFromParcel(Parcel dest){
            outData = dest.readParcelable(OutDataBean.class.getClassLoader());
        }

        @Override
        public String toString() {
            return "DataBeanX{" +
                    "outData=" + outData +
                    '}';
        }

        /**
         * Repeats the outer layout, code, msg and then a child parcelable, in the same read and
         * write order.
         */
        public static class OutDataBean implements android.os.Parcelable {

            public int code;
            public String msg;
            public DataBean data;

            public OutDataBean(Parcel in) {
                readFromParcel(in);
            }

            public static final Creator<OutDataBean> CREATOR = new Creator<OutDataBean>() {
                @Override
                public OutDataBean createFromParcel(Parcel in) {
                    return new OutDataBean(in);
                }

                @Override
                public OutDataBean[] newArray(int size) {
                    return new OutDataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with readFromParcel below.
                dest.writeInt(code);
                dest.writeString(msg);
                dest.writeParcelable(data,flags);
            }

            public void readFromParcel(Parcel dest){
                code = dest.readInt();
                msg = dest.readString();
                data = dest.readParcelable(DataBean.class.getClassLoader());
            }

            @Override
            public String toString() {
                return "OutDataBean{" +
                        "code=" + code +
                        ", msg='" + msg + '\'' +
                        ", data=" + data +
                        '}';
            }

            /**
             * Leaf of the tree, holding only strings and no child parcelables.
             */
            public static class DataBean implements android.os.Parcelable {

                public String accessToken;
                public String refreshToken;
                public String openId;

                public DataBean(Parcel in) {
                    readFromParcel(in);
                }

                public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                    @Override
                    public DataBean createFromParcel(Parcel in) {
                        return new DataBean(in);
                    }

                    @Override
                    public DataBean[] newArray(int size) {
                        return new DataBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Three consecutive strings read back in the same order; a null string writes
                    // a null marker and reads back as null.
                    dest.writeString(accessToken);
                    dest.writeString(refreshToken);
                    dest.writeString(openId);
                }

                public void readFromParcel(Parcel dest){
                    accessToken = dest.readString();
                    refreshToken = dest.readString();
                    openId = dest.readString();
                }

                @Override
                public String toString() {
                    // The token values are printed in full here.
                    return "DataBean{" +
                            "accessToken='" + accessToken + '\'' +
                            ", refreshToken='" + refreshToken + '\'' +
                            ", openId='" + openId + '\'' +
                            '}';
                }
            }
        }
    }
}
