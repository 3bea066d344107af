// The questionnaire's own questions (none are written in the app). QuestionnaireActivity2 reads the object
// after the assignment and adds its reasons question after these.
var ZXHFWJ = {"questions": []}
