// Stand-in for the issue tracker that the app's shake-to-report files reports in (Jira's REST API
// v2): POST /rest/api/2/issue with basic authentication creates an issue and keeps it, answering
// with its id and key as Jira does. Served by the same local server as the backend stand-in.
package com.peltatia.backend

/** An issue as the app filed it: the project key, issue type, summary, description and user. */
data class ReportedIssue(
    val key: String,
    val projectKey: String,
    val issueType: String?,
    val summary: String,
    val description: String?,
    val reporter: String,
)

internal fun issueTrackerRoutes(r: Router, issues: MutableList<ReportedIssue>) {
    r.post("/rest/api/2/issue", Access.PUBLIC) { req ->
        val basic = req.header("Authorization")?.trim()?.takeIf { it.startsWith("Basic ", ignoreCase = true) }
            ?: throw ApiError(401, "unauthenticated", "Basic authentication is required")
        val credentials = try {
            String(java.util.Base64.getDecoder().decode(basic.substring(6).trim()), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            throw ApiError(401, "unauthenticated", "Malformed basic credentials")
        }
        val fields = (req.json as? Map<*, *>)?.get("fields") as? Map<*, *>
            ?: throw ApiError(400, "fields_required", "The issue needs its fields")
        val project = (fields["project"] as? Map<*, *>)?.get("key") as? String
        val summary = fields["summary"] as? String
        if (project.isNullOrBlank() || summary.isNullOrBlank()) {
            throw ApiError(400, "project_and_summary_required", "The issue needs a project key and a summary")
        }
        val id = 10000 + issues.size + 1
        val issue = ReportedIssue(
            key = "$project-${issues.count { it.projectKey == project } + 1}",
            projectKey = project,
            issueType = (fields["issuetype"] as? Map<*, *>)?.get("name") as? String,
            summary = summary,
            description = fields["description"] as? String,
            reporter = credentials.substringBefore(':'),
        )
        issues += issue
        Resp.created(linkedMapOf("id" to id.toString(), "key" to issue.key, "self" to "${req.baseUrl}rest/api/2/issue/$id"))
    }
}
