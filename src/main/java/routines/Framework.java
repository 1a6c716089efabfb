/*
 * Holds the run context of one job: project, job and context names, version, start time, a base
 * directory, error recipients and a concurrent shared map used to pass flags and the last error
 * message between steps. The constructor fills in defaults, then resolves #-tokens in the context
 * and base directory using the names already set. Static helpers resolve the same tokens, and
 * derive a stats directory, without an instance; the shared map accessors and error-message
 * methods all work on the one map.
 */
package routines;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Framework {
    
    // homeDir is fixed using the JVM properties
    
    private static String homeDir = FileHelper.normalizeNoEndSeparator(System.getProperty("user.home"));
    
    private String frameworkVersion = "1.7";
    private String frameworkAuthor = "Framework.Author@maker.example";
    private String contextStr = "Default";
    /**
     * Field initialisers run in declaration order before the constructor body, so this default
     * always uses "Default" as the context, whatever context the constructor later receives.
     */
    private String baseDir = String.format("%s/talend/project/%s",getHomeDir(),contextStr);
    private String projectName = "NOPROJECT";
    private String jobName  = "NOJOB";
    private String jobVersion = "0.0";
    private Date startTime;
    private String startTimeStr;
    /**
     * ConcurrentHashMap rejects null keys and values, so sharedMapPut(key, null) throws; the
     * error-message methods store "" in place of null.
     */
    private ConcurrentHashMap<String, Object>  sharedMap = new ConcurrentHashMap<String,Object>();

    // Error recipients
    private String priorityErrorRecipient = null;
    private String processingErrorRecipient = null;

    public Framework(String baseDir,String contextStr,String projectName, String jobName, String jobVersion) {
        // Start time is taken once per instance, so every later getStartTime call returns the
        // moment of construction.
        startTime = TalendDate.getCurrentDate();
        startTimeStr = TalendDate.formatDate("yyyyMMdd.HHmmss",this.startTime);

        // get runtime parameters etc 
        if (FieldHelper.isNotEmpty(projectName)) { 
            this.projectName = projectName;
        }
        if (FieldHelper.isNotEmpty(jobName)) {
            this.jobName = jobName;
        }
        if (FieldHelper.isNotEmpty(jobVersion)) {
            this.jobVersion = jobVersion;
        }

        // Names are assigned before the context and base directory because token replacement reads
        // them; at this point the context is still "Default", so a #CONTEXTSTR token inside the
        // given context resolves to "Default".
        if (FieldHelper.isNotEmpty(contextStr)) {
             this.contextStr = replaceContextTokens(contextStr);
        }

        if (FieldHelper.isNotEmpty(baseDir)) {
            // The default base directory fills #BASEDIR and the just-resolved context fills
            // #CONTEXTSTR; for example "#BASEDIR/#PROJECTNAME" with project "Sales" becomes the
            // default base plus "/Sales".
            this.baseDir = FileHelper.normalizeNoEndSeparator(replaceContextTokens(baseDir,this.baseDir,this.contextStr,this.projectName,this.jobName));
        }


        // Execute.Next starts true and the error message starts empty, so getters on these keys
        // return non-null values from the start.
        sharedMapPut("Framework.Orchestration.Execute.Next",true);

        // Initialise  and store in shared variable(map)
        sharedMapPut("Framework.Last.Error.Message", "");

    }
    
    // BEGIN PUBLIC METHODS

    public String getFrameworkVersion() {
        return(this.frameworkVersion);
    }

    public String getFrameworkAuthor() {
        return(this.frameworkAuthor); 
    }

    public Date getStartTime() {
        return(this.startTime);
    }

    public String getStartTimeStr() {
        return(this.startTimeStr);
    }

    public void errorMessage(String jobName,String message) {
        System.err.println(String.format("%s: %s",jobName,message));
    }

    public void message(String jobName, String jobVersion, Date messageTime, String message) {
        System.out.println(jobName+": "+jobVersion+": "+message+": "+messageTime);
    }

    public void message(String jobName,String jobVersion,String message) {
        message(jobName,jobVersion,TalendDate.getCurrentDate(),message);
    }

    /**
     * Uses this instance's job name and version; the four-argument form prints to standard output
     * with the time last.
     */
    public void message(Date messageTime, String message) {
        message(jobName,jobVersion,messageTime,message);
    }

    public void message(String message) {
        message(TalendDate.getCurrentDate(),message);
    }

    public static String getHomeDir() {
        return(homeDir);
    }

    public void setBaseDir(String baseDir) {
        if (FieldHelper.isNotEmpty(baseDir)) {
            // Unlike the constructor, this setter does not resolve tokens.
            this.baseDir = FileHelper.normalizeNoEndSeparator(baseDir);
        }
    }

    public String getBaseDir() {
        return(this.baseDir);
    }

    public String getProjectName() {
        return(this.projectName);
    }

    public String getContextStr() {
        return(this.contextStr);
    }

    public String getJobName() {
        return(this.jobName);
    }

    public String getJobVersion() {
        return(this.jobVersion);
    }	

    // Replace placeholder tokens with the given values

    public static String replaceContextTokens(String value,String baseDir,String contextStr,String projectName,String jobName) {
        // Replacement runs in the order shown, so tokens inside the inserted base directory such
        // as #PROJECTNAME or #JOBNAME are resolved by later steps, but a #HOME inside it stays
        // literal. A null baseDir leaves #BASEDIR in place, and a null value is returned as null.
        if (value == null) { 
            return(value);
        }
        return(value
            .replace("#HOME",getHomeDir())
            .replace("#BASEDIR",(baseDir == null) ? "#BASEDIR" : FileHelper.normalizeNoEndSeparator(baseDir))
            .replace("#PROJECTNAME",projectName)
            .replace("#CONTEXTSTR",contextStr)
            .replace("#JOBNAME",jobName)
        );
    }			

    // Replace Placeholders with the context variables relevant to this Job
    // E.g tokens #HOME, #BASEDIR #PROJECTNAME #CONTEXTSTR #JOBNAME

    public String replaceContextTokens(String value) {
        return(replaceContextTokens(value,baseDir,contextStr,projectName,jobName));
    }

    public String replaceContextTokens(String value,String baseDir) {
        // An empty baseDir argument falls back to this instance's base directory.
        return(replaceContextTokens(value,FieldHelper.isEmpty(baseDir) ? this.baseDir : FileHelper.normalizeNoEndSeparator(baseDir),contextStr,projectName,jobName));
    }

    public static String getDefaultStatsDir(String statsDir,String baseDir,String contextStr,String projectName,String jobName) {
        String retVal = null;
        
        // Three cases: no statsDir and no baseDir gives
        // home/talend/project/context/project/job/stats; a baseDir alone gives that directory plus
        // "/stats" with tokens resolved; a statsDir has its tokens resolved, with #BASEDIR taken
        // from baseDir after its own tokens are resolved against home/talend/project/context.
        if (FieldHelper.isEmpty(statsDir)) {
            if (FieldHelper.isEmpty(baseDir)) {
                retVal = String.format("%s/talend/project/%s/%s/%s/stats",getHomeDir(),contextStr,projectName,jobName);
            } else {
                retVal = replaceContextTokens(String.format("%s/stats",FileHelper.normalizeNoEndSeparator(baseDir)),FileHelper.normalizeNoEndSeparator(baseDir),contextStr,projectName,jobName);
            }
        } else {
            retVal = replaceContextTokens(FileHelper.normalizeNoEndSeparator(statsDir),replaceContextTokens(FileHelper.normalizeNoEndSeparator(baseDir),String.format("%s/talend/project/%s",getHomeDir(),contextStr),contextStr,projectName,jobName),contextStr,projectName,jobName);
        }
        return(retVal);
    }

    // SHARED MAP FUNCTIONS

    // Direct access to shared map for power users

    public Map<String,Object>  getSharedMap() {
        return(this.sharedMap); 
    }

    // Non-casting put and get

    public void sharedMapPut(String key, Object value) {
        this.sharedMap.put(key,value);
    }

    public Object sharedMapGet(String key) {
        return(this.sharedMap.get(key));
    }    

    // Casting get functions - will silently return null 

    public Integer sharedMapGetAsInteger(String key) { 
        // A missing key and a value of another type both give null, so callers cannot tell them
        // apart; the other typed getters below behave the same.
        try {
            return((Integer) this.sharedMap.get(key));
        } catch (java.lang.ClassCastException e) {
            return(null);
        }
    }

    public String sharedMapGetAsString(String key) { 
        try {
            return((String) this.sharedMap.get(key));
        } catch (java.lang.ClassCastException e) {
            return(null);
        }
    }

    public Boolean sharedMapGetAsBoolean(String key) { 
        try {
            return((Boolean) this.sharedMap.get(key));
        } catch (java.lang.ClassCastException e) {
            return(null);
        }
    }

    public Date sharedMapGetAsDate(String key) { 
        try {
            return((Date) this.sharedMap.get(key));
        } catch (java.lang.ClassCastException e) {
            return(null);
        }        
    }

    public BigDecimal sharedMapGetAsBigDecimal(String key) { 
        try { 
            return((BigDecimal) this.sharedMap.get(key));
        } catch (java.lang.ClassCastException e) {
            return(null);
        }        
    }

    public void jobErrorMessageClear() {
        this.sharedMapPut("Framework.Last.Error.Message","");
    }

    public void jobErrorMessageSet(String message) {
        // Empty input clears the message to "" rather than storing null.
        if (FieldHelper.isEmpty(message)) {
            this.sharedMapPut("Framework.Last.Error.Message","");
        } else {
            this.sharedMapPut("Framework.Last.Error.Message",message);
        }
    }

    public void jobErrorMessageAppend(String message) {
        if (FieldHelper.isEmpty(message)) {
            return;
        }
        // Appends on a new line, so existing "A" plus "B" gives "A\nB"; when nothing is stored yet
        // the message is simply set.
        if (FieldHelper.isEmpty(this.jobErrorMessageGet())) {
            this.jobErrorMessageSet(message);
        } else {
            this.sharedMapPut("Framework.Last.Error.Message",
                String.format("%s\n%s",this.sharedMapGetAsString("Framework.Last.Error.Message"),message)
            );
        }
    }

    public String jobErrorMessageGet() {
        return(this.sharedMapGetAsString("Framework.Last.Error.Message"));
    }

    public void setErrorRecipient(String systemErrorRecipient,String sendMailTo, String processingErrorRecipient) {
        // The priority errors recipient
        if (FieldHelper.isNotEmpty(systemErrorRecipient)) {
            this.priorityErrorRecipient = systemErrorRecipient;
        } else if (FieldHelper.isNotEmpty(sendMailTo)) {
            this.priorityErrorRecipient = sendMailTo;
        } else if (FieldHelper.isNotEmpty(processingErrorRecipient)) {
            this.priorityErrorRecipient = processingErrorRecipient;
        } else {
            this.priorityErrorRecipient = null;
        }
        // The processing errors recipient
        if (FieldHelper.isNotEmpty(processingErrorRecipient)) {
            this.processingErrorRecipient = processingErrorRecipient;
        } else if (FieldHelper.isNotEmpty(systemErrorRecipient)) {
            this.processingErrorRecipient = systemErrorRecipient;
        } else if (FieldHelper.isNotEmpty(sendMailTo)) {
            this.processingErrorRecipient = sendMailTo;
        } else {
            this.processingErrorRecipient = null;
        }
    }

    public String getPriorityErrorRecipient() {
        return(this.priorityErrorRecipient);
    }

    public String getProcessingErrorRecipient() {
        return(this.processingErrorRecipient);
    }

    public static String getBestErrorRecipient(String list1, String list2, String list3) {
        // Returns the first of the three lists that is not empty, so blank or "null" lists are
        // skipped.
        if (FieldHelper.isNotEmpty(list1)) {
            return(list1);
        } else if (FieldHelper.isNotEmpty(list2)) {
            return(list2);
        } else if (FieldHelper.isNotEmpty(list3)) {
            return(list3);
        } else {
            return(null);
        }
    }

}
