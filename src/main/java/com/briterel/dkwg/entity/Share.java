/*
 * Groups share payloads as nested Parcelable types (MiniProgram, Image, Webpage and File), each
 * flattened field by field so it can be passed between Android components. Share itself has only a
 * private constructor and serves as a namespace. Each CREATOR reads fields back in the exact order
 * its writeToParcel writes them. A MiniProgram can be converted into a Webpage.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Share {

    private Share() {
    }

    /**
     * Parcel layout: scene as an int first, then title, description, webpageUrl, userName, path
     * and logo as strings.
     */
    public static final class MiniProgram implements Parcelable {
        public static final Parcelable.Creator<MiniProgram> CREATOR = new Parcelable.Creator<MiniProgram>() {
            public MiniProgram createFromParcel(Parcel source) {
                // Fills a blank instance field by field. The read order must match writeToParcel,
                // or values land in the wrong fields.
                MiniProgram program = new MiniProgram();
                program.scene = source.readInt();
                program.title = source.readString();
                program.description = source.readString();
                program.webpageUrl = source.readString();
                program.userName = source.readString();
                program.path = source.readString();
                program.logo = source.readString();
                return program;
            }

            public MiniProgram[] newArray(int size) {
                return new MiniProgram[size];
            }
        };
        public int scene;
        public String title;
        public String description;
        public String webpageUrl;
        public String userName;
        public String path;
        public String logo;

        public MiniProgram() {
        }

        public MiniProgram(int scene, String title, String description, String webpageUrl, String userName, String path, String logo) {
            this.scene = scene;
            this.title = title;
            this.description = description;
            this.webpageUrl = webpageUrl;
            this.userName = userName;
            this.path = path;
            this.logo = logo;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.scene);
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.webpageUrl);
            dest.writeString(this.userName);
            dest.writeString(this.path);
            dest.writeString(this.logo);
        }

        /**
         * Builds a new Webpage that keeps title and logo, turns description into content and
         * webpageUrl into link, and drops scene, userName and path. The strings are shared by
         * reference.
         */
        public Webpage toWebpage() {
            return new Webpage(title, description, webpageUrl, logo);
        }
    }

    /**
     * Holds one image reference as a single string, which the path constructor stores as given.
     */
    public static final class Image implements Parcelable {
        public String image;


        public int describeContents() {
            return 0;
        }
        public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
            public Image createFromParcel(Parcel source) {
                Image image = new Image();
                image.image = source.readString();
                return image;
            }

            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        /**
         * CREATOR uses this no-argument constructor before it fills image from the Parcel.
         */
        public Image(){}
        public Image(String path) {
            this.image = path;
        }


        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
        }
    }

    /**
     * Title, content text, link and logo, written and read in that order.
     */
    public static final class Webpage implements Parcelable {
        public String title;
        public String content;
        public String link;
        public String logo;

        public Webpage() {
        }

        public Webpage(String title, String content, String link, String logo) {
            this.title = title;
            this.content = content;
            this.link = link;
            this.logo = logo;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.link);
            dest.writeString(this.logo);
        }

        public static final Parcelable.Creator<Webpage> CREATOR = new Parcelable.Creator<Webpage>() {
            public Webpage createFromParcel(Parcel source) {
                Webpage webpage = new Webpage();
                webpage.title = source.readString();
                webpage.content = source.readString();
                webpage.link = source.readString();
                webpage.logo = source.readString();
                return webpage;
            }

            public Webpage[] newArray(int size) {
                return new Webpage[size];
            }
        };
    }

    /**
     * Inside Share, the name File refers to this nested class, not java.io.File. It holds a path
     * and a title.
     */
    public static final class File implements Parcelable {
        public String path;
        public String title;

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeString(this.title);
        }

        public static final Creator<File> CREATOR = new Creator<File>() {
            public File createFromParcel(Parcel source) {
                File file = new File();
                file.path = source.readString();
                file.title = source.readString();
                return file;
            }

            public File[] newArray(int size) {
                return new File[size];
            }
        };

        /**
         * Private, so outside code must supply a path and title through the public constructor.
         * CREATOR, inside the class, can still use it.
         */
        private File() {
        }

        public File(String path, String title) {
            this.path = path;
            this.title = title;
        }
    }
}
