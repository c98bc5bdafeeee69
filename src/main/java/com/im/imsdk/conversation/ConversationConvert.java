/*
 * Stores a Message as one JSON string and rebuilds it on read, as a greenDAO property converter.
 * Writing hands the whole message to GsonUtil. Reading parses the message, then takes the raw
 * "messageBaseElements" array and parses it again so that each entry becomes the element subclass
 * picked by its numeric element type. The typed list then replaces the message's element list. The
 * two methods share no state, so each call stands alone and the order of calls does not matter.
 */
package com.im.imsdk.conversation;

import android.util.Log;

import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.AnnouncementElement;
import com.im.imsdk.message.ApprovalCopyElement;
import com.im.imsdk.message.ApprovalElement;
import com.im.imsdk.message.ApprovalNodeResultElement;
import com.im.imsdk.message.ApprovalOverElement;
import com.im.imsdk.message.ApprovalRejectElement;
import com.im.imsdk.message.ApprovalReminderElement;
import com.im.imsdk.message.AttendanceReminderElement;
import com.im.imsdk.message.CalendarPermissionChangeElement;
import com.im.imsdk.message.CalendarShareElement;
import com.im.imsdk.message.CloudElement;
import com.im.imsdk.message.CustomContentElement;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.GroupTipsElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.InvitationElement;
import com.im.imsdk.message.LoginReminderElement;
import com.im.imsdk.message.MeetingRoomElement;
import com.im.imsdk.message.MergerElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.NotificationNoticeElement;
import com.im.imsdk.message.PDFExportElement;
import com.im.imsdk.message.PayrollReminderElement;
import com.im.imsdk.message.PerformanceElement;
import com.im.imsdk.message.PunchExceptionElement;
import com.im.imsdk.message.PunchReminderElement;
import com.im.imsdk.message.PunchReportElement;
import com.im.imsdk.message.PunchResultElement;
import com.im.imsdk.message.PunchRuleElement;
import com.im.imsdk.message.QuickReplyEmojiElement;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.ScheduleChangeElement;
import com.im.imsdk.message.ScheduleElement;
import com.im.imsdk.message.ShareApprovalElement;
import com.im.imsdk.message.ShareCalendarElement;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.message.ShareMeetingElement;
import com.im.imsdk.message.ShareNoticeElement;
import com.im.imsdk.message.ShareSchedulerElement;
import com.im.imsdk.message.SoundElement;
import com.im.imsdk.message.TemplateChangeElement;
import com.im.imsdk.message.TextAtElement;
import com.im.imsdk.message.TextElement;
import com.im.imsdk.message.TipsMsgElement;
import com.im.imsdk.message.VideoElement;
import com.im.imsdk.message.WelcomeElement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 消息体转换器
 */
public class ConversationConvert implements PropertyConverter<Message, String> {

    /**
     * Writes the whole message, element list included, in one JSON string. The read side needs
     * this string to keep a "messageBaseElements" array whose entries each carry their element
     * type, so the two methods must change together.
     */
    @Override
    public String convertToDatabaseValue(Message message) {
        // The output of this call is what convertToEntityProperty later gets back as its json
        // argument.
        return GsonUtil.toJsonString(message);
    }

    /**
     * Rebuilds the message in two passes. First comes a plain parse of the whole object. Then the
     * element array is read once more, entry by entry, with a concrete class for each entry.
     */
    @Override
    public Message convertToEntityProperty(String json) {//反序列化,json串转对象
        // This parse fills the message's plain fields. Its elements come out typed only as Message
        // declares them, which is why the loop below builds a fresh list and sets it on the
        // message.
        Message message = GsonUtil.jsonToBean(json, Message.class);
        // Takes the raw JSON text of the node with this exact key. The key must match the name
        // under which convertToDatabaseValue wrote the element list, or the typed rebuild below
        // has no array to work on.
        String messageBaseElements = GsonUtil.getNoteJsonString(json, "messageBaseElements");
        // This parse reads each entry as the base class only, to get its element type. Every later
        // parse reads the same array string, so index i points to the same stored entry in each of
        // them.
        List<MessageBaseElement> typeElements = GsonUtil.jsonToList(messageBaseElements, MessageBaseElement.class);
        // Only entries whose type matches a case are added. With stored types [1, 7, 3], type 7
        // has no case, so the list becomes [TextElement, ImageElement] and is shorter than the
        // stored array.
        List<MessageBaseElement> elements = new ArrayList<>();

        // For entry i, the whole array string is parsed again as the chosen class and only item i
        // is kept. A message with n elements therefore parses the array n + 1 times: once above
        // and once per entry.
        for (int i = 0; i < typeElements.size(); i++) {
            int type = typeElements.get(i).getElementType();
            // the element type code decides which concrete class the i-th entry is read as
            switch (type) {
                // Type 1 reads the entry as a TextElement, in one line, where the other cases use
                // a local list first.
                case 1:
                    elements.add(GsonUtil.jsonToList(messageBaseElements, TextElement.class).get(i));
                    break;

                // Type 99 is read as a CustomContentElement. It is the highest code here apart
                // from 10000 near the end of the switch.
                case 99:
                    List<CustomContentElement> customElements = GsonUtil.jsonToList(messageBaseElements, CustomContentElement.class);
                    CustomContentElement customElement = customElements.get(i);
                    elements.add(customElement);
                    break;

                // Type 3 reads the entry as an image. There is no case for 2, so an entry with
                // type 2 is skipped.
                case 3:
                    List<ImageElement> imageElements = GsonUtil.jsonToList(messageBaseElements, ImageElement.class);
                    ImageElement imageElement = imageElements.get(i);
                    elements.add(imageElement);
                    break;

                case 4:
                    List<SoundElement> soundElements = GsonUtil.jsonToList(messageBaseElements, SoundElement.class);
                    SoundElement soundElement = soundElements.get(i);
                    elements.add(soundElement);
                    break;

                // Types 4, 5 and 6 are read as sound, video and file entries, each through its own
                // parse of the whole array.
                case 5:
                    List<VideoElement> videoElements = GsonUtil.jsonToList(messageBaseElements, VideoElement.class);
                    VideoElement videoElement = videoElements.get(i);
                    elements.add(videoElement);
                    break;

                case 6:
                    List<FileElement> fileElements = GsonUtil.jsonToList(messageBaseElements, FileElement.class);
                    FileElement fileElement = fileElements.get(i);
                    elements.add(fileElement);
                    break;

                // Approval codes are split across several classes: 21 the request, 22 and 45 the
                // copy, 43 reject, 46 over, 47 reminder and 48 node result.
                case 21:
                    List<ApprovalElement> applyElements = GsonUtil.jsonToList(messageBaseElements, ApprovalElement.class);
                    elements.add(applyElements.get(i));
                    break;

                // Codes 22 and 45 both read as ApprovalCopyElement. The entry keeps its own
                // elementType value, so a consumer can still tell the two apart.
                case 22:
                case 45:
                    List<ApprovalCopyElement> applyCopyElements = GsonUtil.jsonToList(messageBaseElements, ApprovalCopyElement.class);
                    elements.add(applyCopyElements.get(i));
                    break;

                case 43:
                    List<ApprovalRejectElement> applyRejectElements = GsonUtil.jsonToList(messageBaseElements, ApprovalRejectElement.class);
                    elements.add(applyRejectElements.get(i));
                    break;

                case 46:
                    List<ApprovalOverElement> approvalOverElements = GsonUtil.jsonToList(messageBaseElements, ApprovalOverElement.class);
                    elements.add(approvalOverElements.get(i));
                    break;

                case 48:
                    List<ApprovalNodeResultElement> approvalNodeResultElements = GsonUtil.jsonToList(messageBaseElements, ApprovalNodeResultElement.class);
                    elements.add(approvalNodeResultElements.get(i));
                    break;

                case 47:
                    List<ApprovalReminderElement> approvalRemindElements = GsonUtil.jsonToList(messageBaseElements, ApprovalReminderElement.class);
                    elements.add(approvalRemindElements.get(i));
                    break;

                case 15:
                    List<AnnouncementElement> announcementElements = GsonUtil.jsonToList(messageBaseElements, AnnouncementElement.class);
                    elements.add(announcementElements.get(i));
                    break;

                // Seven codes share NotificationNoticeElement. Adding a code that should render as
                // a notice means adding another case label here.
                case 33:
                case 34:
                case 36:
                case 37:
                case 39:
                case 44:
                case 58:
                    List<NotificationNoticeElement> notificationNoticeElements = GsonUtil.jsonToList(messageBaseElements, NotificationNoticeElement.class);
                    elements.add(notificationNoticeElements.get(i));
                    break;

                // Punch codes also use several classes: 41 rule, 42 report, 16 and 17 reminder, 26
                // result and 27 exception.
                case 42:
                    List<PunchReportElement> punchReportElements = GsonUtil.jsonToList(messageBaseElements, PunchReportElement.class);
                    elements.add(punchReportElements.get(i));
                    break;

                case 41:
                    List<PunchRuleElement> punchRuleElements = GsonUtil.jsonToList(messageBaseElements, PunchRuleElement.class);
                    elements.add(punchRuleElements.get(i));
                    break;

                // Codes 29, 32, 35, 38 and 23 cover template change, calendar share, calendar
                // permission change, schedule change and schedule.
                case 29:
                    List<TemplateChangeElement> templateChangeElements = GsonUtil.jsonToList(messageBaseElements, TemplateChangeElement.class);
                    elements.add(templateChangeElements.get(i));
                    break;

                case 32:
                    List<CalendarShareElement> calendarShareElements = GsonUtil.jsonToList(messageBaseElements, CalendarShareElement.class);
                    elements.add(calendarShareElements.get(i));
                    break;

                case 35:
                    List<CalendarPermissionChangeElement> calendarPermissionChangeElements = GsonUtil.jsonToList(messageBaseElements, CalendarPermissionChangeElement.class);
                    elements.add(calendarPermissionChangeElements.get(i));
                    break;

                case 38:
                    List<ScheduleChangeElement> scheduleChangeElements = GsonUtil.jsonToList(messageBaseElements, ScheduleChangeElement.class);
                    elements.add(scheduleChangeElements.get(i));
                    break;

                case 23:
                    List<ScheduleElement> scheduleElements = GsonUtil.jsonToList(messageBaseElements, ScheduleElement.class);
                    elements.add(scheduleElements.get(i));
                    break;

                // Codes 50 to 56 and 59 are share-style elements for calendar, scheduler,
                // approval, cloud, notice, email and meeting. Code 53 is the one exception, read
                // as a plain CloudElement.
                case 50:
                    List<ShareCalendarElement> shareCalendarElements = GsonUtil.jsonToList(messageBaseElements, ShareCalendarElement.class);
                    elements.add(shareCalendarElements.get(i));
                    break;

                case 51:
                    List<ShareSchedulerElement> shareSchedulerElements = GsonUtil.jsonToList(messageBaseElements, ShareSchedulerElement.class);
                    elements.add(shareSchedulerElements.get(i));
                    break;

                case 59:
                    List<ShareMeetingElement> shareMeetingElements = GsonUtil.jsonToList(messageBaseElements, ShareMeetingElement.class);
                    elements.add(shareMeetingElements.get(i));
                    break;

                case 52:
                    List<ShareApprovalElement> shareApprovalElements = GsonUtil.jsonToList(messageBaseElements, ShareApprovalElement.class);
                    elements.add(shareApprovalElements.get(i));
                    break;

                case 53:
                    List<CloudElement> cloudElements = GsonUtil.jsonToList(messageBaseElements, CloudElement.class);
                    elements.add(cloudElements.get(i));
                    break;

                case 54:
                    List<ShareCloudElement> shareCloudElements = GsonUtil.jsonToList(messageBaseElements, ShareCloudElement.class);
                    elements.add(shareCloudElements.get(i));
                    break;

                case 55:
                    List<ShareNoticeElement> shareNoticeElements = GsonUtil.jsonToList(messageBaseElements, ShareNoticeElement.class);
                    elements.add(shareNoticeElements.get(i));
                    break;

                case 56:
                    List<ShareEmailElement> shareEmailElements = GsonUtil.jsonToList(messageBaseElements, ShareEmailElement.class);
                    elements.add(shareEmailElements.get(i));
                    break;

                // Type 60 reads the entry as a PDF export element. Like the others, a bad index or
                // a parse failure here is not caught.
                case 60:
                    List<PDFExportElement> pdfExportElements = GsonUtil.jsonToList(messageBaseElements, PDFExportElement.class);
                    elements.add(pdfExportElements.get(i));
                    break;

                // Codes 31 and 49 read as login reminder and welcome entries.
                case 31:
                    List<LoginReminderElement> loginReminderElements = GsonUtil.jsonToList(messageBaseElements, LoginReminderElement.class);
                    elements.add(loginReminderElements.get(i));
                    break;

                case 49:
                    List<WelcomeElement> welcomeElements = GsonUtil.jsonToList(messageBaseElements, WelcomeElement.class);
                    elements.add(welcomeElements.get(i));
                    break;

                // Rich text is the only case wrapped in a try. If its parse fails, the error is
                // printed, the raw array text is logged under the tag "TAG", and the entry is
                // skipped, so the message still loads without it. A failure in any other case goes
                // up to the caller.
                case 61:
                    try {
                        List<RichTextElement> richTextElements = GsonUtil.jsonToList(messageBaseElements, RichTextElement.class);
                        elements.add(richTextElements.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", "convertToEntityProperty: " + messageBaseElements);
                    }
                    break;

                // Codes 11 and 12 both read as TextAtElement.
                case 11:
                case 12:
                    List<TextAtElement> textAtElements = GsonUtil.jsonToList(messageBaseElements, TextAtElement.class);
                    elements.add(textAtElements.get(i));
                    break;

                // Types 13, 14, 9 and 10 read as quick-reply emoji, invitation, group tips and
                // merged entries.
                case 13:
                    List<QuickReplyEmojiElement> quickReplyEmojiElements = GsonUtil.jsonToList(messageBaseElements, QuickReplyEmojiElement.class);
                    elements.add(quickReplyEmojiElements.get(i));
                    break;

                case 14:
                    List<InvitationElement> invitationElements = GsonUtil.jsonToList(messageBaseElements, InvitationElement.class);
                    elements.add(invitationElements.get(i));
                    break;

                case 9:
                    List<GroupTipsElement> groupTipsElements = GsonUtil.jsonToList(messageBaseElements, GroupTipsElement.class);
                    elements.add(groupTipsElements.get(i));
                    break;

                case 10:
                    List<MergerElement> mergerElements = GsonUtil.jsonToList(messageBaseElements, MergerElement.class);
                    elements.add(mergerElements.get(i));
                    break;

                // Four codes, 19, 20, 30 and 40, share PerformanceElement. The stored elementType
                // on each entry is what tells them apart.
                case 19:
                case 20:
                case 30:
                case 40:
                    List<PerformanceElement> performanceElements = GsonUtil.jsonToList(messageBaseElements, PerformanceElement.class);
                    elements.add(performanceElements.get(i));
                    break;

                // Codes 24, 18 and 25 read as meeting room, payroll reminder and attendance
                // reminder entries.
                case 24:
                    List<MeetingRoomElement> meetingRoomElements = GsonUtil.jsonToList(messageBaseElements, MeetingRoomElement.class);
                    elements.add(meetingRoomElements.get(i));
                    break;
                case 18:
                    List<PayrollReminderElement> payrollReminderElements = GsonUtil.jsonToList(messageBaseElements, PayrollReminderElement.class);
                    elements.add(payrollReminderElements.get(i));
                    break;

                case 25:
                    List<AttendanceReminderElement> attendanceReminderElements = GsonUtil.jsonToList(messageBaseElements, AttendanceReminderElement.class);
                    elements.add(attendanceReminderElements.get(i));
                    break;

                case 16:
                case 17:
                    List<PunchReminderElement> punchReminderElements = GsonUtil.jsonToList(messageBaseElements, PunchReminderElement.class);
                    elements.add(punchReminderElements.get(i));
                    break;

                case 26:
                    List<PunchResultElement> punchResultElements = GsonUtil.jsonToList(messageBaseElements, PunchResultElement.class);
                    elements.add(punchResultElements.get(i));
                    break;

                case 27:
                    List<PunchExceptionElement> punchExceptionElements = GsonUtil.jsonToList(messageBaseElements, PunchExceptionElement.class);
                    elements.add(punchExceptionElements.get(i));
                    break;
                // Type 10000 reads as TipsMsgElement. It lies well outside the range used by the
                // other codes, so it is easy to miss when the codes are listed.
                case 10000:
                    List<TipsMsgElement> result = GsonUtil.jsonToList(messageBaseElements, TipsMsgElement.class);
                    elements.add(result.get(i));
                    break;
            }
            // The same list object is set again on each pass, so after the last entry the message
            // holds every matched element. If the stored array is empty, the loop body never runs.
            // The message then keeps whatever element list the first parse gave it, not an empty
            // typed list.
            message.setMessageBaseElements(elements);
        }
        // The returned message has its plain fields from the first parse and its elements from the
        // typed loop. Entries whose type had no case, or whose rich-text parse failed, are missing
        // from it.
        return message;
    }
}
