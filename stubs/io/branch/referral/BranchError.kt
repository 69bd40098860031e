// Stand-in for the Branch attribution SDK's error (not served by the registry); see Branch.
package io.branch.referral

class BranchError(val message: String, val errorCode: Int)
