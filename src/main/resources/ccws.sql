create table casetj__ccobj (id varchar(40) primary key, name varchar(255), createdate timestamp,
	is_deleted char(1));
create table bgd__ccobj (id varchar(40) primary key, name varchar(255), createdate timestamp,
	is_deleted char(1), zycid__c varchar(255), id__c varchar(255));
create table ccServerRunningStatusLogInfo (reportTime timestamp, serverIpAddress varchar(255),
	serverOsName varchar(255), serverCPUCoreNumber int, recordTime timestamp);
create table ccLog (orgID varchar(255), operateUser varchar(255), operateTime varchar(255),
	operateType varchar(255), doWhat varchar(255), result varchar(255));
create table ccEnteryLog (orgID varchar(255), orgName varchar(255), loginUser varchar(255),
	loginTime varchar(255), loginSrcIP varchar(255), loginType varchar(255),
	isSuccess varchar(255), userExplorer varchar(255), userSystem varchar(255),
	clientInfo varchar(255));
create table ccFile (id varchar(40) primary key, fileName varchar(255), filePath varchar(255),
	data varbinary);
insert into casetj__ccobj values ('a74201300000875186jb', '示例记录', current_timestamp, '0');
