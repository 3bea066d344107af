/*
 * Groups four Parcelable share payloads (an image, a mini program, a web page and a file) inside a
 * holder class that cannot be instantiated, because its only constructor is private. Each payload
 * exposes public fields and has a CREATOR that fills a blank instance from the Parcel in the same
 * order writeToParcel writes them. MiniProgram can also be turned into a Webpage through
 * toWebpage.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Share
{

    /**
     * 图片
     */
    public static final class Image implements Parcelable
    {
        public String image; // 图片地址

        public Image()
        {

        }

        public Image(String image)
        {
            this.image = image;
        }

        /**
         * Fills a blank Image from the single string that writeToParcel writes.
         */
        public static final Creator<Image> CREATOR = new Creator<Image>()
        {
            public Image createFromParcel(Parcel source)
            {
                Image i = new Image();
                i.image = source.readString();
                return i;
            }

            public Image[] newArray(int size)
            {
                return new Image[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(image);
        }
    }

    /**
     * 小程序
     */
    public static final class MiniProgram implements Parcelable
    {
        /**
         * Written first as an int, ahead of the six strings, and read back in that same position.
         */
        public int scene;
        public String title; // (标题)
        public String description; // (描述)
        public String webpageUrl; // (网页链接)
        public String userName; // (小程序的原始id)
        public String path; // (小程序的页面路径)
        public String logo; // (小程序消息卡片的封面)

        public MiniProgram()
        {
        }

        public MiniProgram(int scene, String title, String description, String webpageUrl, String userName, String path, String logo)
        {
            this.scene = scene;
            this.title = title;
            this.description = description;
            this.webpageUrl = webpageUrl;
            this.userName = userName;
            this.path = path;
            this.logo = logo;
        }

        /**
         * Keeps title, description (as content), webpageUrl (as link) and logo. scene, userName
         * and path are dropped, so the Webpage has no mini-program target.
         */
        public Webpage toWebpage()
        {
            return new Webpage(title, description, webpageUrl, logo);
        }

        /**
         * Reads scene and then the six strings, matching writeToParcel field for field.
         */
        public static final Creator<MiniProgram> CREATOR = new Creator<MiniProgram>()
        {
            public MiniProgram createFromParcel(Parcel source)
            {
                MiniProgram m = new MiniProgram();
                m.scene = source.readInt();
                m.title = source.readString();
                m.description = source.readString();
                m.webpageUrl = source.readString();
                m.userName = source.readString();
                m.path = source.readString();
                m.logo = source.readString();
                return m;
            }

            public MiniProgram[] newArray(int size)
            {
                return new MiniProgram[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeInt(scene);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(webpageUrl);
            dest.writeString(userName);
            dest.writeString(path);
            dest.writeString(logo);
        }
    }

    /**
     * 链接
     */
    public static final class Webpage implements Parcelable
    {
        public String title; // (标题)
        public String content; // (内容)
        public String link; // (分享出去后点开的链接)
        public String logo; // (图标url)

        public Webpage()
        {
        }

        public Webpage(String title, String content, String link, String logo)
        {
            this.title = title;
            this.content = content;
            this.link = link;
            this.logo = logo;
        }

        /**
         * Reads the four strings in writeToParcel's order: title, content, link, logo.
         */
        public static final Creator<Webpage> CREATOR = new Creator<Webpage>()
        {
            public Webpage createFromParcel(Parcel source)
            {
                Webpage webpage = new Webpage();
                webpage.title = source.readString();
                webpage.content = source.readString();
                webpage.link = source.readString();
                webpage.logo = source.readString();
                return webpage;
            }

            public Webpage[] newArray(int size)
            {
                return new Webpage[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(link);
            dest.writeString(logo);
        }
    }

    /**
     * 文件
     */
    public static final class File implements Parcelable
    {
        public String path; // 文件位置
        public String title; // 文件名称

        /**
         * Private so that outside callers must supply both path and title; only the CREATOR inside
         * the class builds a blank File.
         */
        private File()
        {
        }

        public File(String path, String title)
        {
            this.path = path;
            this.title = title;
        }

        public static final Creator<File> CREATOR = new Creator<File>()
        {
            // Reads path before title, matching the write order below.
            public File createFromParcel(Parcel source)
            {
                File f = new File();
                f.path = source.readString();
                f.title = source.readString();
                return f;
            }

            public File[] newArray(int size)
            {
                return new File[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(path);
            dest.writeString(title);
        }
    }

    /**
     * Private with no other constructor, so Share only serves as a namespace for the payload
     * classes.
     */
    private Share()
    {
    }
}
