// Stand-in for the app's backend API server: reward-task and task-tab state (tasks, takings, sign-ins, daily tasks, yichaos).
package apiserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XsStore {
    public final Map<Long, Task> tasks = new LinkedHashMap<>();
    public final Map<Long, Taking> takings = new LinkedHashMap<>();
    /** days (yyyy-MM-dd) each user signed in. */
    public final Map<Long, Set<String>> signDays = new HashMap<>();
    /** daily-task flags done, by "userId day". */
    public final Map<String, Set<Integer>> dailyDone = new HashMap<>();
    public final List<Yichao> yichaos = new ArrayList<>();
    /** the last day each user claimed yichao income. */
    public final Map<Long, String> incomeDay = new HashMap<>();

    /** A task as the publisher sends it (PublishXsRequest's fields). */
    public static class Publish {
        public String listId;
        public BigDecimal listPrice;
        public int listNum;
        public String listDesc;
        public String listProjectName;
        public String listTitle;
        public String listTypeName;
        public String orderTakingCondition;
        public int supportDevice;
        public int timeLimiit;
        public int verifyTimeLimiit;
        public List<Step> stepList = new ArrayList<>();
    }

    public static class Step {
        public String stepDesc;
        public String stepImg;
        public int stepSort;
        public int stepType;
    }

    public static class Task {
        public long id;
        public long ownerId;
        public Publish p;
        /** TaskStatusConstant. */
        public int status;
        /** orders not taken yet. */
        public int left;
        public boolean urgent;
        public long topUntil;
        public long created;
        /** a task of the seed: nobody paid for its orders, so cancelling it refunds nothing. */
        public boolean seeded;
    }

    public static class Taking {
        public long id;
        public long taskId;
        public long userId;
        /** the "many" taking a sub-order belongs to, 0 for none. */
        public long parentId;
        /** "one", "many" (holds sub-orders) or "sub". */
        public String type;
        /** TakingTaskStatusConstant (not used by a "many" taking, whose status comes from its sub-orders). */
        public int status;
        /** the reward of this order, fixed when it was taken. */
        public BigDecimal price;
        public long takTime;
        public long effectTime;
        public long submitTime;
        public long verifyEffectTime;
        public long appealEffectTime;
        public String submitImgJson;
        public String notPassReason;
        /** AppealConstant. */
        public int appealStatus;
        public String appealDesc;
        public String appealImg;
    }

    public static class Yichao {
        public long id;
        public long userId;
        public int scrollId;
        public long start;
        public long expire;
    }

    public static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public Set<Integer> daily(long userId) {
        return dailyDone.computeIfAbsent(userId + " " + day(System.currentTimeMillis()), k -> new HashSet<>());
    }
}
