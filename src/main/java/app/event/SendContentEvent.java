/*
 * Event carrying message text and the list of users it mentions.
 */
package app.event;

import com.telvavan.renvalor.lantaren.bean.AtUser;
import java.util.List;

public class SendContentEvent {
    public String content;
    public List<AtUser> atUsers;
}
