/*
 * Binds the my_user_information layout, a LinearLayout root with 35 required child views: rows,
 * arrows, value texts, an avatar widget and others. The inflate overloads create the tree and pass
 * its root to bind. bind looks up every child by id in a fixed order and passes them positionally
 * to the constructor. If any lookup returns null, bind stops at that point and throws a
 * NullPointerException naming that id. The binding only holds view references set once at
 * construction; it does no other work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class MyUserInformationBinding implements ViewBinding {

  /**
   * The root is whatever view bind received, cast to LinearLayout, so the layout's top element
   * must stay that type.
   */
  @NonNull public final LinearLayout root;

  @NonNull public final ImageView arrow;

  @NonNull public final ConstraintLayout editAnswer;

  @NonNull public final ImageView editAnswerArrow;

  @NonNull public final ImageView editAnswerArrow1;

  @NonNull public final ConstraintLayout editAnswerTime;

  @NonNull public final TextView editAnswerTimeValue;

  @NonNull public final TextView editAnswerValue;

  @NonNull public final LinearLayout editIntroduction;

  @NonNull public final ConstraintLayout editNickName;

  @NonNull public final ConstraintLayout editOwnDescription;

  @NonNull public final ImageView editOwnDescriptionArrow;

  @NonNull public final TextView editOwnDescriptionValue;

  @NonNull public final RelativeLayout editPassword;

  @NonNull public final LinearLayout editPasswordLayout;

  @NonNull public final ConstraintLayout editPhone;

  @NonNull public final ConstraintLayout editPhoto;

  @NonNull public final TextView exitUser;

  /**
   * The only field typed as a project widget; the view with id iconImg must be a CircleImgView for
   * bind to succeed.
   */
  @NonNull public final CircleImgView iconImg;

  @NonNull public final ConstraintLayout infoView;

  @NonNull public final ImageView infoViewArrow;

  @NonNull public final TextView infoViewValue;

  @NonNull public final TextView introduction;

  @NonNull public final ImageView introductionRightArrow;

  @NonNull public final ConstraintLayout logInfo;

  @NonNull public final TextView nick;

  @NonNull public final TextView nickName;

  @NonNull public final TextView phone;

  @NonNull public final ImageView phoneRightArrow;

  @NonNull public final ImageView registrationArrow;

  @NonNull public final TextView registrationValue;

  @NonNull public final ImageView rightArrow;

  @NonNull public final ConstraintLayout riskView;

  @NonNull public final ImageView riskViewArrow;

  @NonNull public final TextView riskViewValue;

  @NonNull public final TextView textView2;

  /**
   * Parameters are positional, and many neighbours share a type, such as nick and nickName as
   * TextViews or the several ConstraintLayout rows. Swapping two such arguments in bind would
   * compile and silently bind the wrong views, so the argument order in bind must mirror this
   * list.
   */
  public MyUserInformationBinding(@NonNull LinearLayout root, @NonNull ImageView arrow,
      @NonNull ConstraintLayout editAnswer, @NonNull ImageView editAnswerArrow,
      @NonNull ImageView editAnswerArrow1, @NonNull ConstraintLayout editAnswerTime,
      @NonNull TextView editAnswerTimeValue, @NonNull TextView editAnswerValue,
      @NonNull LinearLayout editIntroduction, @NonNull ConstraintLayout editNickName,
      @NonNull ConstraintLayout editOwnDescription, @NonNull ImageView editOwnDescriptionArrow,
      @NonNull TextView editOwnDescriptionValue, @NonNull RelativeLayout editPassword,
      @NonNull LinearLayout editPasswordLayout, @NonNull ConstraintLayout editPhone,
      @NonNull ConstraintLayout editPhoto, @NonNull TextView exitUser,
      @NonNull CircleImgView iconImg, @NonNull ConstraintLayout infoView,
      @NonNull ImageView infoViewArrow, @NonNull TextView infoViewValue,
      @NonNull TextView introduction, @NonNull ImageView introductionRightArrow,
      @NonNull ConstraintLayout logInfo, @NonNull TextView nick, @NonNull TextView nickName,
      @NonNull TextView phone, @NonNull ImageView phoneRightArrow,
      @NonNull ImageView registrationArrow, @NonNull TextView registrationValue,
      @NonNull ImageView rightArrow, @NonNull ConstraintLayout riskView,
      @NonNull ImageView riskViewArrow, @NonNull TextView riskViewValue,
      @NonNull TextView textView2) {
    this.root = root;
    this.arrow = arrow;
    this.editAnswer = editAnswer;
    this.editAnswerArrow = editAnswerArrow;
    this.editAnswerArrow1 = editAnswerArrow1;
    this.editAnswerTime = editAnswerTime;
    this.editAnswerTimeValue = editAnswerTimeValue;
    this.editAnswerValue = editAnswerValue;
    this.editIntroduction = editIntroduction;
    this.editNickName = editNickName;
    this.editOwnDescription = editOwnDescription;
    this.editOwnDescriptionArrow = editOwnDescriptionArrow;
    this.editOwnDescriptionValue = editOwnDescriptionValue;
    this.editPassword = editPassword;
    this.editPasswordLayout = editPasswordLayout;
    this.editPhone = editPhone;
    this.editPhoto = editPhoto;
    this.exitUser = exitUser;
    this.iconImg = iconImg;
    this.infoView = infoView;
    this.infoViewArrow = infoViewArrow;
    this.infoViewValue = infoViewValue;
    this.introduction = introduction;
    this.introductionRightArrow = introductionRightArrow;
    this.logInfo = logInfo;
    this.nick = nick;
    this.nickName = nickName;
    this.phone = phone;
    this.phoneRightArrow = phoneRightArrow;
    this.registrationArrow = registrationArrow;
    this.registrationValue = registrationValue;
    this.rightArrow = rightArrow;
    this.riskView = riskView;
    this.riskViewArrow = riskViewArrow;
    this.riskViewValue = riskViewValue;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Searches the descendants of view, not view itself, for each id. The view passed in must
   * therefore be the layout root whose children carry these ids.
   */
  @NonNull
  public static MyUserInformationBinding bind(@NonNull View view) {
    int id;
    // Each step writes the id it is about to search into id before the lookup. A break therefore
    // leaves id pointing at the view that was not found.
    missingId:
    {
      // Lookups run from arrow down to textView2 and end at the first missing view. If arrow is
      // absent, none of the later 34 ids are searched.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(view, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.edit_answer;
      ConstraintLayout editAnswer = ViewBindings.findChildViewById(view, id);
      if (editAnswer == null) {
        break missingId;
      }

      // The id here is edit_answer_arr while the field is editAnswerArrow. Renaming the id in the
      // layout requires changing this line, because the field name alone does not reveal the id.
      id = R.id.edit_answer_arr;
      ImageView editAnswerArrow = ViewBindings.findChildViewById(view, id);
      if (editAnswerArrow == null) {
        break missingId;
      }

      // The trailing 1 appears in both the id and the field. This is a separate view from
      // editAnswerArrow, not an alias for it.
      id = R.id.edit_answer_arr1;
      ImageView editAnswerArrow1 = ViewBindings.findChildViewById(view, id);
      if (editAnswerArrow1 == null) {
        break missingId;
      }

      id = R.id.edit_answer_time;
      ConstraintLayout editAnswerTime = ViewBindings.findChildViewById(view, id);
      if (editAnswerTime == null) {
        break missingId;
      }

      id = R.id.edit_answer_time_value;
      TextView editAnswerTimeValue = ViewBindings.findChildViewById(view, id);
      if (editAnswerTimeValue == null) {
        break missingId;
      }

      id = R.id.edit_answer_value;
      TextView editAnswerValue = ViewBindings.findChildViewById(view, id);
      if (editAnswerValue == null) {
        break missingId;
      }

      id = R.id.edit_introduction;
      LinearLayout editIntroduction = ViewBindings.findChildViewById(view, id);
      if (editIntroduction == null) {
        break missingId;
      }

      id = R.id.edit_nick_name;
      ConstraintLayout editNickName = ViewBindings.findChildViewById(view, id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.edit_own_description;
      ConstraintLayout editOwnDescription = ViewBindings.findChildViewById(view, id);
      if (editOwnDescription == null) {
        break missingId;
      }

      id = R.id.edit_own_description_arr;
      ImageView editOwnDescriptionArrow = ViewBindings.findChildViewById(view, id);
      if (editOwnDescriptionArrow == null) {
        break missingId;
      }

      id = R.id.edit_own_description_value;
      TextView editOwnDescriptionValue = ViewBindings.findChildViewById(view, id);
      if (editOwnDescriptionValue == null) {
        break missingId;
      }

      // Unlike its sibling rows, the edit_password view is a RelativeLayout. Changing its element
      // type in the layout means changing this variable, the field and the constructor parameter
      // together.
      id = R.id.edit_password;
      RelativeLayout editPassword = ViewBindings.findChildViewById(view, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_layout;
      LinearLayout editPasswordLayout = ViewBindings.findChildViewById(view, id);
      if (editPasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      ConstraintLayout editPhone = ViewBindings.findChildViewById(view, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_photo;
      ConstraintLayout editPhoto = ViewBindings.findChildViewById(view, id);
      if (editPhoto == null) {
        break missingId;
      }

      id = R.id.exit_user;
      TextView exitUser = ViewBindings.findChildViewById(view, id);
      if (exitUser == null) {
        break missingId;
      }

      // Because the lookup is generic, a view under this id of another type fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      id = R.id.iconImg;
      CircleImgView iconImg = ViewBindings.findChildViewById(view, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.infoView;
      ConstraintLayout infoView = ViewBindings.findChildViewById(view, id);
      if (infoView == null) {
        break missingId;
      }

      // The id ends in arra while the field is named infoViewArrow; registration_arra and
      // riskView_arra below follow the same spelling.
      id = R.id.infoView_arra;
      ImageView infoViewArrow = ViewBindings.findChildViewById(view, id);
      if (infoViewArrow == null) {
        break missingId;
      }

      id = R.id.infoView_value;
      TextView infoViewValue = ViewBindings.findChildViewById(view, id);
      if (infoViewValue == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = ViewBindings.findChildViewById(view, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.introduction_right_arr;
      ImageView introductionRightArrow = ViewBindings.findChildViewById(view, id);
      if (introductionRightArrow == null) {
        break missingId;
      }

      id = R.id.logInfo;
      ConstraintLayout logInfo = ViewBindings.findChildViewById(view, id);
      if (logInfo == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(view, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(view, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(view, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_right_arr;
      ImageView phoneRightArrow = ViewBindings.findChildViewById(view, id);
      if (phoneRightArrow == null) {
        break missingId;
      }

      id = R.id.registration_arra;
      ImageView registrationArrow = ViewBindings.findChildViewById(view, id);
      if (registrationArrow == null) {
        break missingId;
      }

      id = R.id.registration_value;
      TextView registrationValue = ViewBindings.findChildViewById(view, id);
      if (registrationValue == null) {
        break missingId;
      }

      // right_arr and arrow are separate lookups, bound to the rightArrow and arrow fields.
      id = R.id.right_arr;
      ImageView rightArrow = ViewBindings.findChildViewById(view, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.riskView;
      ConstraintLayout riskView = ViewBindings.findChildViewById(view, id);
      if (riskView == null) {
        break missingId;
      }

      id = R.id.riskView_arra;
      ImageView riskViewArrow = ViewBindings.findChildViewById(view, id);
      if (riskViewArrow == null) {
        break missingId;
      }

      id = R.id.riskView_value;
      TextView riskViewValue = ViewBindings.findChildViewById(view, id);
      if (riskViewValue == null) {
        break missingId;
      }

      // Last of the 35 lookups. Reaching the return below means every required child was found.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(view, id);
      if (textView2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The cast is the only check
      // on the root, and it throws ClassCastException if the root is not a LinearLayout.
      return new MyUserInformationBinding((LinearLayout) view, arrow, editAnswer, editAnswerArrow,
          editAnswerArrow1, editAnswerTime, editAnswerTimeValue, editAnswerValue, editIntroduction,
          editNickName, editOwnDescription, editOwnDescriptionArrow, editOwnDescriptionValue,
          editPassword, editPasswordLayout, editPhone, editPhoto, exitUser, iconImg, infoView,
          infoViewArrow, infoViewValue, introduction, introductionRightArrow, logInfo, nick,
          nickName, phone, phoneRightArrow, registrationArrow, registrationValue, rightArrow,
          riskView, riskViewArrow, riskViewValue, textView2);
    }
    // Only reached through a break, so id is the first missing view. For example, if edit_phone is
    // absent, getResourceName returns the full package:id/edit_phone name and the message reads
    // "Missing required view with ID: " followed by it.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MyUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the inflater returns this layout's root; bind requires
    // that view, not parent.
    View root = inflater.inflate(R.layout.my_user_information, parent, false);
    if (attachToParent) {
      // Runs only when asked. parent must then be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding refers to the same views whether or not
    // they were added to parent.
    return bind(root);
  }
}
