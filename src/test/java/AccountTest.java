/*
 * Unit tests of the account statistics summary and of the mail link, built from projects made in
 * memory with no window.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import mc.model.AccountInfo;
import mc.model.FloorProject;
import mc.model.NameValueListList;
import mc.model.WorkItem;

public class AccountTest {

  @Test
  public void statisticsTotalOnlyProjectsWithAnAccount() {
    FloorProject paid = new FloorProject("Paid");
    AccountInfo account = new AccountInfo();
    account.getWorkItemList().addElement(new WorkItem("M", "S", "C", 10, 5, 3, 3, 0.2f, 0, false));
    paid.setAccountInfo(account);
    NameValueListList accounts = new NameValueListList();
    accounts.addElement(paid.getAccountNVList());
    // A project with no account still counts toward Projects but adds nothing to the money totals.
    accounts.addElement(new FloorProject("Open").getAccountNVList());
    // The work item's numbers give the expected sales of 30 and cost of 18, and profit is their
    // difference: 30 - 18 = 12.
    assertEquals("Projects: 2  Sales: 30.0  Cost: 18.0  Profit: 12.0", CmdAccountStatistics.result(accounts));
  }

  @Test
  public void mailLinkCarriesAddressSubjectAndProjectText() throws Exception {
    String url = CmdMailProject.mailURL(new FloorProject("My Kitchen"), "a b@x.org");
    // The address and the subject are percent-encoded: the space becomes %20 and the @ becomes
    // %40.
    assertTrue(url, url.startsWith("mailto:a%20b%40x.org?subject=My%20Kitchen&body="));
    // No plus sign appears anywhere, so spaces are never encoded as + in the way form encoding
    // does.
    assertFalse(url.contains("+"));
  }
}
