/*
 * Builds a new-project wizard page that adds a Git section below the inherited project fields. The
 * user picks one of three repository modes and, for cloning, fills in location, connection and
 * authentication details. Each radio listener enables or disables the detail widgets and sets the
 * newRepo and localRepo flags on the page's NewRepository bean. Bindings created at the end of
 * createControl keep that bean in step with the widgets. A key listener on the URI field parses it
 * and fills the other fields, which the bindings then carry into the bean as well.
 */
package eu.BriveZa.architect.architectWizard.wizardpages;

import eu.BriveZa.architect.architectWizard.projects.ArchitectProject;

import java.net.URISyntaxException;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.PojoProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jgit.transport.URIish;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class NewProjectPage extends WizardNewProjectCreationPage {
	/**
	 * Holds the bindings made by initDataBindings; it stays null until createControl has run.
	 */
	private DataBindingContext m_bindingContext;

	/**
	 * Bean that initDataBindings reads and writes by property name through reflection, so each
	 * getter/setter pair must keep its name: getURI/setURI form the property "URI", and renaming
	 * any of them breaks its binding without a compile error. As an inner class, each instance
	 * belongs to a page.
	 */
	public class NewRepository {
		private String uri;
		private String path;
		private String host;
		private String user;
		private String password;
		private String name;
		private String port;
		private String protocol;
		private boolean secureStorage=true;
		/**
		 * newRepo and localRepo both default to true, matching the Create Local radio that
		 * createControl preselects, because that programmatic selection runs no listener.
		 */
		private boolean newRepo=true;
		private boolean localRepo=true;
		
		/**
		 * Takes port before name in its parameter list, unlike the field order; newRepo and
		 * localRepo keep their defaults here.
		 */
		public NewRepository(String uri, String path, String host, String user, String password,
				String port, String name, String protocol, boolean secureStorage){
			this.uri=uri;
			this.path=path;
			this.host=host;
			this.user=user;
			this.name=name;
			this.port=port;
			this.protocol=protocol;
			this.password=password;
			this.setSecureStorage(secureStorage);
		}
		
		public NewRepository(){
			// secureStorage starts false, so when the binding first copies this bean into the
			// widgets, the secure-store checkbox starts unchecked.
			this.setSecureStorage(false);
		}

		public String getURI() {
			return uri;
		}

		public void setURI(String uri) {
			this.uri = uri;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public String getHost() {
			return host;
		}

		public void setHost(String host) {
			this.host = host;
		}

		public String getUser() {
			return user;
		}

		public void setUser(String user) {
			this.user = user;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public boolean isSecureStorage() {
			return secureStorage;
		}

		public void setSecureStorage(boolean secureStorage) {
			this.secureStorage = secureStorage;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPort() {
			return port;
		}

		public void setPort(String port) {
			this.port = port;
		}

		public String getProtocol() {
			return protocol;
		}

		public void setProtocol(String protocol) {
			this.protocol = protocol;
		}

		/**
		 * Set only by the radio listeners: Open Local gives false/true, Create Local true/true and
		 * Clone Remote false/false for newRepo/localRepo.
		 */
		public boolean isNewRepo() {
			return newRepo;
		}

		public void setNewRepo(boolean newRepo) {
			this.newRepo = newRepo;
		}

		public boolean isLocalRepo() {
			return localRepo;
		}

		public void setLocalRepo(boolean localRepo) {
			this.localRepo = localRepo;
		}
	}

	private NewProjectPage npp = this;
	private Composite container;
	private Text txtUser;
	private Text txtPassword;
	private Text txtPort;
	private Text txtReponame;
	private Text txtUri;
	private Text txtHost;
	private Text txtRepopath;
	private Combo comboProtocol;
	private Button btnSecurestore;
	private ArchitectProject project;
	/**
	 * Created in the constructor, before createControl, because initDataBindings observes this
	 * exact instance; replacing it later would leave the bindings on the old object.
	 */
	private NewRepository repo;

	/**
	 * Create the page.
	 */
	public NewProjectPage(String pageName, ArchitectProject project) {
		super(pageName);
		this.project = project;
		this.repo = new NewRepository();
	}

	/**
	 * Create contents of the page.
	 */
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// The superclass has already put its own controls into this composite, so the Git section
		// added here is laid out below them.
		Composite p = (Composite) this.getControl();
		p.setLayout(new GridLayout(1, false));
		container = new Composite(p, SWT.NONE);
		container.setLayout(new GridLayout(1, false));
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		
		Composite compositeLocal_Remote = new Composite(container, SWT.NONE);
		compositeLocal_Remote.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		compositeLocal_Remote.setLayout(new FillLayout(SWT.HORIZONTAL));
		
		Button btnOpenLocalRepository = new Button(compositeLocal_Remote, SWT.RADIO);
		btnOpenLocalRepository.setText("Open Local repository");
		
		Button btnCreateLocalRepository = new Button(compositeLocal_Remote, SWT.RADIO);
		btnCreateLocalRepository.setText("Create Local repository");
		
		Button btnCloneRemoteRepository = new Button(compositeLocal_Remote, SWT.RADIO);
		btnCloneRemoteRepository.setText("Clone Remote Repository");
		
		Group grpGitRepository = new Group(container, SWT.NONE);
		grpGitRepository.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		grpGitRepository.setText("Git Repository");
		grpGitRepository.setLayout(new GridLayout(1, false));
		
		Composite composite_1 = new Composite(grpGitRepository, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		composite_1.setLayout(new GridLayout(2, false));
		
		Label lblName = new Label(composite_1, SWT.NONE);
		lblName.setText("Name:");
		
		txtReponame = new Text(composite_1, SWT.BORDER);
		txtReponame.setEnabled(false);
		txtReponame.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
		txtReponame.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Composite composite = new Composite(grpGitRepository, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		composite.setLayout(new GridLayout(1, false));
		
		Group grpLocation = new Group(composite, SWT.NONE);
		grpLocation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		grpLocation.setText("Location");
		grpLocation.setLayout(new GridLayout(2, false));
		
		Label lblUri = new Label(grpLocation, SWT.NONE);
		lblUri.setText("URI:");
		
		txtUri = new Text(grpLocation, SWT.BORDER);
		txtUri.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblHost = new Label(grpLocation, SWT.NONE);
		lblHost.setText("Host:");
		
		txtHost = new Text(grpLocation, SWT.BORDER);
		txtHost.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblRepositoryPath = new Label(grpLocation, SWT.NONE);
		lblRepositoryPath.setText("Repository Path:");
		
		txtRepopath = new Text(grpLocation, SWT.BORDER);
		txtRepopath.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Group grpConnection = new Group(composite, SWT.NONE);
		grpConnection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		grpConnection.setText("Connection");
		grpConnection.setLayout(new GridLayout(2, false));
		
		Label lblProtocol = new Label(grpConnection, SWT.NONE);
		lblProtocol.setText("Protocol:");
		
		// Read-only, so its text can only be one of the two items; select(0) starts it on https.
		comboProtocol = new Combo(grpConnection,  SWT.READ_ONLY);
		comboProtocol.setItems(new String[]{"https", "ssh"});
		comboProtocol.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		comboProtocol.select(0);
		Label lblPort = new Label(grpConnection, SWT.NONE);
		lblPort.setText("Port:");
		
		txtPort = new Text(grpConnection, SWT.BORDER);
		txtPort.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Group grpAuthentication = new Group(composite, SWT.NONE);
		grpAuthentication.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		grpAuthentication.setText("Authentication");
		grpAuthentication.setLayout(new GridLayout(2, false));
		
		Label lblUser = new Label(grpAuthentication, SWT.NONE);
		lblUser.setText("User:");
		
		txtUser = new Text(grpAuthentication, SWT.BORDER);
		txtUser.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblPassword = new Label(grpAuthentication, SWT.NONE);
		lblPassword.setText("Password:");
		
		txtPassword = new Text(grpAuthentication, SWT.BORDER | SWT.PASSWORD);
		txtPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		// The matching checkbox is created further down, after the URI listener, but it is still
		// the next child of this two-column group, so it lands beside this label.
		Label lblStoreInSecure = new Label(grpAuthentication, SWT.NONE);
		lblStoreInSecure.setText("Store in Secure Store:");
		
		// Fill the location, connection and authentication fields from the typed URI
		txtUri.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Reparsed on every key release, so each keystroke overwrites host, path,
				// protocol, user and password from the current text, and a part the URI lacks
				// becomes empty. Empty text or a parse failure, which only prints a stack trace,
				// leaves every field as it was.
				URIish uri = null;
				try {
					if (!txtUri.getText().isEmpty())
						uri = new URIish(txtUri.getText());
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
				if (uri != null) {
					// Each setText raises a Modify event, which the bindings use to copy the value
					// into repo too.
					txtHost.setText(uri.getHost()!= null ? uri.getHost() : "");
					txtRepopath.setText(uri.getPath() != null ? uri.getPath() : "");
					// A missing scheme, as in the scp-like "git@host:repo.git", selects ssh. On
					// this read-only combo, a scheme matching neither item leaves the selection
					// unchanged.
					comboProtocol.setText(uri.getScheme() != null ? uri.getScheme() : "ssh");
					txtUser.setText(uri.getUser() != null ? uri.getUser() : "");
					txtPassword.setText(uri.getPass() != null ? uri.getPass() : "");
					if (uri.getPort() >= 0)
						txtPort.setText(String.valueOf(uri.getPort()));
				}
				
			}
		});
		
		btnSecurestore = new Button(grpAuthentication, SWT.CHECK);
		
		// All detail widgets start disabled to match the preselected Create Local mode; only the
		// clone listener enables them.
		txtUri.setEnabled(false);
		txtHost.setEnabled(false);
		txtRepopath.setEnabled(false);
		comboProtocol.setEnabled(false);
		txtPort.setEnabled(false);
		txtUser.setEnabled(false);
		txtPassword.setEnabled(false);
		btnSecurestore.setEnabled(false);
		
		btnOpenLocalRepository.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The name field is disabled in every mode; no listener enables it.
				txtReponame.setEnabled(false);
				txtUri.setEnabled(false);
				txtHost.setEnabled(false);
				txtRepopath.setEnabled(false);
				comboProtocol.setEnabled(false);
				txtPort.setEnabled(false);
				txtUser.setEnabled(false);
				txtPassword.setEnabled(false);
				btnSecurestore.setEnabled(false);
				// Open Local: an existing repository on disk, so it is neither new nor remote.
				repo.setNewRepo(false);
				repo.setLocalRepo(true);
			}
		});
		
		btnCreateLocalRepository.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				txtReponame.setEnabled(false);
				txtUri.setEnabled(false);
				txtHost.setEnabled(false);
				txtRepopath.setEnabled(false);
				comboProtocol.setEnabled(false);
				txtPort.setEnabled(false);
				txtUser.setEnabled(false);
				txtPassword.setEnabled(false);
				btnSecurestore.setEnabled(false);
				// Create Local: a new repository on disk, the same flags the bean starts with.
				repo.setNewRepo(true);
				repo.setLocalRepo(true);
			}
		});

		btnCloneRemoteRepository.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				txtReponame.setEnabled(false);
				// Clone Remote enables every detail widget except the name and marks the
				// repository as remote and not new.
				txtUri.setEnabled(true);
				txtHost.setEnabled(true);
				txtRepopath.setEnabled(true);
				comboProtocol.setEnabled(true);
				txtPort.setEnabled(true);
				txtUser.setEnabled(true);
				txtPassword.setEnabled(true);
				btnSecurestore.setEnabled(true);
				repo.setNewRepo(false);
				repo.setLocalRepo(false);
			}
		});

		// setSelection does not fire the radio listeners, so the starting state relies on the
		// fields disabled above and on repo's default flags.
		btnCreateLocalRepository.setSelection(true);
		setPageComplete(false);
		setControl(p);
		
		// Must run after every bound widget exists; at bind time the values flow from repo to the
		// widgets first.
		m_bindingContext = initDataBindings();
	}

	@Override
	public boolean isPageComplete() {
		this.project.setName(getProjectName());
		return super.isPageComplete();
	}

	/**
	 * Returns the live bean that the bindings keep updating, not a snapshot, so its values are
	 * those of the moment it is read.
	 */
	public NewRepository getRepository() {
		return this.repo;
	}

	/**
	 * Binds each detail widget to the repo property of the same meaning. Because the update
	 * strategies are null, the defaults apply and values flow both ways. SWT.Modify makes the text
	 * fields push into repo on each keystroke.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeTextTxtReponameObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtReponame);
		IObservableValue nameRepoObserveValue = PojoProperties.value("name").observe(repo);
		bindingContext.bindValue(observeTextTxtReponameObserveWidget, nameRepoObserveValue, null, null);
		IObservableValue observeTextTxtUriObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtUri);
		IObservableValue uRIRepoObserveValue = PojoProperties.value("URI").observe(repo);
		bindingContext.bindValue(observeTextTxtUriObserveWidget, uRIRepoObserveValue, null, null);
		IObservableValue observeTextTxtHostObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtHost);
		IObservableValue hostRepoObserveValue = PojoProperties.value("host").observe(repo);
		bindingContext.bindValue(observeTextTxtHostObserveWidget, hostRepoObserveValue, null, null);
		IObservableValue observeTextTxtRepopathObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtRepopath);
		IObservableValue pathRepoObserveValue = PojoProperties.value("path").observe(repo);
		bindingContext.bindValue(observeTextTxtRepopathObserveWidget, pathRepoObserveValue, null, null);
		IObservableValue observeTextComboProtocolObserveWidget = WidgetProperties.text().observe(comboProtocol);
		IObservableValue protocolRepoObserveValue = PojoProperties.value("protocol").observe(repo);
		// The first sync goes from repo to the widgets and cannot change the read-only combo, so the
		// protocol it shows from the start is copied into repo.
		bindingContext.bindValue(observeTextComboProtocolObserveWidget, protocolRepoObserveValue, null, null).updateTargetToModel();
		IObservableValue observeTextTxtPortObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtPort);
		IObservableValue portRepoObserveValue = PojoProperties.value("port").observe(repo);
		bindingContext.bindValue(observeTextTxtPortObserveWidget, portRepoObserveValue, null, null);
		IObservableValue observeTextTxtUserObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtUser);
		IObservableValue userRepoObserveValue = PojoProperties.value("user").observe(repo);
		bindingContext.bindValue(observeTextTxtUserObserveWidget, userRepoObserveValue, null, null);
		IObservableValue observeTextTxtPasswordObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtPassword);
		IObservableValue passwordRepoObserveValue = PojoProperties.value("password").observe(repo);
		bindingContext.bindValue(observeTextTxtPasswordObserveWidget, passwordRepoObserveValue, null, null);
		// The checkbox is bound to secureStorage, so its first state comes from repo, where the
		// no-arg constructor left it false.
		IObservableValue observeSelectionBtnSecurestoreObserveWidget = WidgetProperties.buttonSelection().observe(btnSecurestore);
		IObservableValue secureStorageRepoObserveValue = PojoProperties.value("secureStorage").observe(repo);
		bindingContext.bindValue(observeSelectionBtnSecurestoreObserveWidget, secureStorageRepoObserveValue, null, null);
		return bindingContext;
	}
}
