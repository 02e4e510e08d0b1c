// Part of the back-end stand-in: shop messages (PC14, PC13) and feedback.
package server;

import java.util.List;
import java.util.Map;

import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;

class SettingsApi {
    static void register(StubServer s) {
        Store st = s.store;
        // The shop's messages as the store holds them, newest first.
        s.on("/session/common/getMessageList", r -> {
            List<Map<String, Object>> list = st.where("messages", "receiverId", r.str("receiverId"));
            list.sort((a, b) -> {
                int c = String.valueOf(b.get("sendTime")).compareTo(String.valueOf(a.get("sendTime")));
                return c != 0 ? c : Long.compare(((Number) b.get("messageId")).longValue(), ((Number) a.get("messageId")).longValue());
            });
            return page(r, list);
        });
        // Marks the shop's message read (feedbackType 1).
        s.on("/session/common/operateFeedback", r -> {
            for (Map<String, Object> m : st.where("messages", "messageId", r.str("bizId")))
                if (Store.same(m.get("receiverId"), r.str("shopId"))) {
                    m.put("feedbackType", r.integer("feedbackType", 1));
                    return ok(null);
                }
            return err(1, "消息不存在");
        });
        s.on("/session/feedBack", r -> {
            if (!r.has("description")) return err(1, "请输入反馈内容");
            st.insert("feedbacks", "feedbackId", row("shopId", r.lng("shopId", 0), "description", r.str("description"),
                    "time", StartApi.now()));
            return ok(null);
        });
    }
}
