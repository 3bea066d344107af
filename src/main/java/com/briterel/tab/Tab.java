/*
 * Describes one tab: its label, the Fragment class it opens, extra arguments and optional child
 * tabs, and carries that tree across Parcel boundaries. The constructor accepts only label types
 * the parcel code can round-trip. writeToParcel and the Parcel constructor must agree field by
 * field: label type name then value, fragment class name, extras bundle, then the child list, read
 * back recursively through CREATOR.
 */
package com.briterel.tab;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class Tab implements Parcelable {

    /**
     * Label: null, String, Integer, Float or any Parcelable, as enforced by the constructor.
     */
    public final Object text;
    public final Class<? extends Fragment> fragmentClass;
    public final Bundle extras;
    /**
     * Child tabs; null is allowed and survives parceling as null.
     */
    public final ArrayList<Tab> subTabs;

    public Tab(Object text, Class<? extends Fragment> clazz, Bundle extras) {
        this(text, clazz, extras, null);
    }

    public Tab(Object text, Class<? extends Fragment> clazz, Bundle extras, ArrayList<Tab> subTabs) {
        // Boxed types are matched by exact class, while any Parcelable subtype passes; a Long
        // label, for example, throws here.
        if (
                text != null &&
                        String.class != text.getClass() &&
                        Integer.class != text.getClass() &&
                        Float.class != text.getClass() &&
                        !Parcelable.class.isAssignableFrom(text.getClass())
        )
            throw new IllegalArgumentException("tabText typed must be null,String,Integer,Float or Parcelable.");
        this.text = text;
        this.fragmentClass = clazz;
        this.extras = extras;
        this.subTabs = subTabs;
    }

    public Tab(Object text, ArrayList<Tab> subTabs) {
        this(text, null, null, subTabs);
    }

    /**
     * Reads in exactly the order writeToParcel writes; one mismatch would misalign every later
     * read.
     */
    public Tab(Parcel in) {
        String tabTextType = in.readString();
        if (tabTextType != null) {
            try {
                // The class name written ahead of the value picks the read call. A name that loads
                // but fits no branch yields null text, and one that cannot load fails the whole
                // unparcel.
                Class<?> tabTextClazz = Class.forName(tabTextType);
                if (String.class == tabTextClazz)
                    text = in.readString();
                else if (Integer.class == tabTextClazz)
                    text = in.readInt();
                else if (Float.class == tabTextClazz)
                    text = in.readFloat();
                else if (Parcelable.class.isAssignableFrom(tabTextClazz))
                    text = in.readParcelable(tabTextClazz.getClassLoader());
                else text = null;
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else text = null;

        String className;
        if ((className = in.readString()) != null) {
            try {
                // The cast is unchecked, so nothing here confirms the loaded class extends
                // Fragment.
                fragmentClass = (Class<? extends Fragment>) Class.forName(className);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else fragmentClass = null;

        // Passing Tab's class loader lets Parcelable values inside the bundle be resolved when
        // they are read.
        extras = in.readBundle(Tab.class.getClassLoader());
        // Rebuilds each child through CREATOR; a null list written by writeTypedList comes back as
        // null.
        subTabs = in.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the runtime class name first so the reader can choose the matching read call.
        if (text != null) {
            dest.writeString(text.getClass().getName());
            if (String.class == text.getClass())
                dest.writeString((String) text);
            else if (Integer.class == text.getClass())
                dest.writeInt((int) text);
            else if (Float.class == text.getClass())
                dest.writeFloat((float) text);
            else if (Parcelable.class.isAssignableFrom(text.getClass()))
                dest.writeParcelable((Parcelable) text, flags);
        } else dest.writeString(null);

        // Stores the class name, not the Class object; the reader resolves it again with
        // Class.forName.
        if (fragmentClass != null) dest.writeString(fragmentClass.getName());
        else dest.writeString(null);

        dest.writeBundle(extras);
        dest.writeTypedList(subTabs);
    }

    /**
     * Required by Parcelable; used both by the framework and by the recursive child-list read.
     */
    public static final Creator<Tab> CREATOR = new Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel in) {
            return new Tab(in);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };

    public Bundle getExtras() {
        return extras;
    }

    public ArrayList<Tab> getSubTabs() {
        return subTabs;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Object getText() {
        return text;
    }

}
