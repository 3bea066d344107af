// The questionnaire's own questions (one choice each). QuestionnaireActivity2 reads the object after the
// assignment and adds its reasons question after these (the sixth, index 5).
var ZXHFWJ = {"questions": [
    {"title": "您是否了解我们为您提供的投资顾问服务内容？", "choices": [{"choose": "了解"}, {"choose": "基本了解"}, {"choose": "不了解"}]},
    {"title": "服务人员是否向您提示过投资风险？", "choices": [{"choose": "是"}, {"choose": "否"}]},
    {"title": "服务人员是否向您承诺过投资收益？", "choices": [{"choose": "否"}, {"choose": "是"}]},
    {"title": "您对我们的服务是否满意？", "choices": [{"choose": "满意"}, {"choose": "基本满意"}, {"choose": "不满意"}]},
    {"title": "您是否愿意继续使用我们的服务？", "choices": [{"choose": "愿意"}, {"choose": "不确定"}, {"choose": "不愿意"}]}
]}
