/*
 * Holds a note draft of plain-word or rich type (title, content, images, date, vip groups, topics,
 * optional quote) and passes it between Android components as a Parcelable. Factory methods build
 * empty drafts, drafts seeded with one topic written into content in the markup of the chosen
 * type, or drafts carrying a quote. Each new draft draws an in-process id from a shared atomic
 * counter, while the Parcel constructor and clone keep the id they are given. Equality compares
 * the id and every field, and writeToParcel and the Parcel constructor must keep one field order.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class NoteDraft implements Parcelable {

    /**
     * Draft type codes held in type: the factories write a topic into WORD drafts as #id# and into
     * RICH drafts as a topic tag.
     */
    public static final int WORD = 0;
    public static final int RICH = 1;

    /**
     * Shared by all drafts in the process; incrementAndGet gives the first draft 2, then 3, and so
     * on. The count restarts with the process, and drafts made from a Parcel or by clone reuse the
     * id they carry instead of drawing a new one.
     */
    private static final AtomicInteger mId = new AtomicInteger(1);

    public static NoteDraft makeNoteDraftWord() {
        NoteDraft top = new NoteDraft(WORD);
        return top;
    }

    /**
     * Seeds topics with a one-element list and writes the topic into content in plain markup, e.g.
     * topic id "42" gives content "#42#".
     */
    public static NoteDraft makeNoteDraftWord(Topic topic) {
        NoteDraft top = new NoteDraft(WORD);
        ArrayList<Topic> list = new ArrayList<>();
        list.add(topic);
        top.topics = list;
        top.content = "#" + topic.id + "#";
        return top;
    }

    public static NoteDraft makeNoteDraftWord(QuoteContent quote) {
        NoteDraft top = new NoteDraft(WORD);
        top.quote = quote;
        return top;
    }

    public static NoteDraft makeNoteDraftRich() {
        NoteDraft top = new NoteDraft(RICH);
        return top;
    }

    /**
     * Rich variant: for id "42" and title "Gold" the content becomes <topic
     * id="42">#Gold#</topic>, so the title also appears, inside the tag.
     */
    public static NoteDraft makeNoteDraftRich(Topic topic) {
        NoteDraft top = new NoteDraft(RICH);
        ArrayList<Topic> list = new ArrayList<>();
        list.add(topic);
        top.topics = list;
        top.content = "<topic id=\"" + topic.id + "\">#" + topic.topicTitle + "#</topic>";
        return top;
    }

    /**
     * With both flags false, Gson set to honour Expose neither writes nor reads id, so it lives
     * only in memory and in Parcels.
     */
    @Expose(serialize = false, deserialize = false)
    private final int id;

    @Expose
    public final int type;

    @Expose
    public String title;

    @Expose
    public String content;

    @Expose
    public ArrayList<String> image;

    @Expose
    public long date;

    @Expose
    public ArrayList<VipGroup> vip;

    @Expose
    public ArrayList<Topic> topics;

    @Expose
    public QuoteContent quote;

    /**
     * Each public constructor draws a fresh id, so two drafts built from the same values are still
     * unequal.
     */
    public NoteDraft(int type) {
        this.id = mId.incrementAndGet();
        this.type = type;
    }

    public NoteDraft(int type, String title, String content, ArrayList<String> image, long date, ArrayList<VipGroup> vip, ArrayList<Topic> topics) {
        this.id = mId.incrementAndGet();
        this.type = type;
        this.title = title;
        this.content = content;
        this.image = image;
        this.date = date;
        this.vip = vip;
        this.topics = topics;
    }

    public NoteDraft(int type, String title, String content, ArrayList<String> image, long date, ArrayList<VipGroup> vip, ArrayList<Topic> topics, QuoteContent quote) {
        this.id = mId.incrementAndGet();
        this.type = type;
        this.title = title;
        this.content = content;
        this.image = image;
        this.date = date;
        this.vip = vip;
        this.topics = topics;
        this.quote = quote;
    }

    /**
     * Takes the id as given; clone uses it so the copy keeps the source's id and therefore equals
     * it.
     */
    private NoteDraft(int id, int type, String title, String content, ArrayList<String> image, long date, ArrayList<VipGroup> vip, ArrayList<Topic> topics, QuoteContent quote) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.image = image;
        this.date = date;
        this.vip = vip;
        this.topics = topics;
        this.quote = quote;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. A null quote written by writeParcelable comes back as null.
     */
    public NoteDraft(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.image = in.createStringArrayList();
        this.date = in.readLong();
        this.vip = in.createTypedArrayList(VipGroup.CREATOR);
        this.topics = in.createTypedArrayList(Topic.CREATOR);
        this.quote = in.readParcelable(QuoteContent.class.getClassLoader());
    }

    public static final Creator<NoteDraft> CREATOR = new Creator<NoteDraft>() {
        @Override
        public NoteDraft createFromParcel(Parcel in) {
            return new NoteDraft(in);
        }

        @Override
        public NoteDraft[] newArray(int size) {
            return new NoteDraft[size];
        }
    };

    /**
     * Two drafts match only when the id also matches, so an unchanged clone equals its source
     * while a separate draft with identical text does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NoteDraft noteDraft = (NoteDraft) o;
        return noteDraft.id == id &&
                noteDraft.type == type &&
                noteDraft.date == date &&
                Objects.equals(noteDraft.title, title) &&
                Objects.equals(noteDraft.content, content) &&
                equalsImg(image, noteDraft.image) &&
                equalsVip(vip, noteDraft.vip) &&
                equalsTopic(topics, noteDraft.topics) &&
                Objects.equals(quote, noteDraft.quote) &&
                true;
    }

    /**
     * True when both refer to the same list (both null included) or both are non-null with equal
     * size; a null list against an empty one gives false.
     */
    private static boolean sameLength(ArrayList<?> ar1, ArrayList<?> ar2) {
        return ar1 == ar2 ||
                (ar1 != null && ar2 != null && ar1.size() == ar2.size());
    }

    /**
     * Compares position by position on groupId and groupName only, with TextUtils.equals treating
     * two null strings as equal; other VipGroup fields do not affect the result.
     */
    private static boolean equalsVip(ArrayList<VipGroup> ar1, ArrayList<VipGroup> ar2) {
        if (sameLength(ar1, ar2)) {
            if (ar1 != null) {
                for (int i = 0; i < ar1.size(); i++) {
                    VipGroup vipGroup1 = ar1.get(i);
                    VipGroup vipGroup2 = ar2.get(i);
                    if (!TextUtils.equals(vipGroup1.groupId, vipGroup2.groupId) ||
                            !TextUtils.equals(vipGroup1.groupName, vipGroup2.groupName)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same scheme as equalsVip, keyed on each topic's id and topicTitle.
     */
    private static boolean equalsTopic(ArrayList<Topic> ar1, ArrayList<Topic> ar2) {
        if (sameLength(ar1, ar2)) {
            if (ar1 != null) {
                for (int i = 0; i < ar1.size(); i++) {
                    Topic topic1 = ar1.get(i);
                    Topic topic2 = ar2.get(i);
                    if (!TextUtils.equals(topic1.id, topic2.id) ||
                            !TextUtils.equals(topic1.topicTitle, topic2.topicTitle)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same scheme for image strings, compared in order, so the same images in another order are
     * unequal.
     */
    private static boolean equalsImg(ArrayList<String> ar1, ArrayList<String> ar2) {
        if (sameLength(ar1, ar2)) {
            if (ar1 != null) {
                for (int i = 0; i < ar1.size(); i++) {
                    String img1 = ar1.get(i);
                    String img2 = ar2.get(i);
                    if (!TextUtils.equals(img1, img2)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, title, content, image, date, vip, topics, quote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the Parcel layout: id, type, title, content, image, date, vip, topics, quote.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeStringList(this.image);
        dest.writeLong(this.date);
        dest.writeTypedList(this.vip);
        dest.writeTypedList(this.topics);
        dest.writeParcelable(this.quote, flags);
    }

    public int getId() {
        return this.id;
    }

    @NonNull
    @Override
    public NoteDraft clone() {
        return new NoteDraft(this.id, this.type, this.title, this.content, this.image, this.date, this.vip, this.topics, this.quote);
    }

    public static final class QuoteContent implements Parcelable {

        @Expose
        public String id;

        @Expose
        public String content;

        public QuoteContent(String id, String content) {
            this.id = id;
            this.content = content;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || QuoteContent.class != o.getClass()) return false;
            QuoteContent that = (QuoteContent) o;
            return Objects.equals(this.id, that.id) &&
                    Objects.equals(this.content, that.content) &&
                    true;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id then content; the Parcel constructor reads them back in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.content);
        }

        public QuoteContent(Parcel in) {
            this.id = in.readString();
            this.content = in.readString();
        }

        public static final Creator<QuoteContent> CREATOR = new Creator<QuoteContent>() {
            @Override
            public QuoteContent createFromParcel(Parcel in) {
                return new QuoteContent(in);
            }

            @Override
            public QuoteContent[] newArray(int size) {
                return new QuoteContent[size];
            }
        };
    }
}
